/*
 * Holds two fixed flags: isEnabledFlag returns false and isDisabledFlag returns true.
 */
package app.imagemapping

object FeatureFlags {
    @JvmStatic
    fun isEnabledFlag() = false

    @JvmStatic
    fun isDisabledFlag() = true
}
