/*
 * Supplies a color resource whose hexCode is always null.
 */
package app.resources5

object NullColor: VMDColorResource {
    override val hexCode: String? = null
}
