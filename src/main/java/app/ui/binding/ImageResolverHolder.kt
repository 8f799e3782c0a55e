/*
 * Global, optional image resolver; while null, every drawable lookup yields null.
 */
package app.ui.binding

object ImageResolverHolder {
    @JvmStatic
    var instance: ImageResourceResolver? = null
}
