/*
 * Declares five boolean switches, each exposed as a FlowWrapper so callers collect updates over
 * time rather than reading once.
 */
package app.store2

/**
 * Provides observable feature flag values.
 */
interface FeatureFlags {
    fun observeLoyalty(): FlowWrapper<Boolean>
    fun observeOffers(): FlowWrapper<Boolean>
    fun observeRecipes(): FlowWrapper<Boolean>
    fun observePromos(): FlowWrapper<Boolean>
    fun observeLocation(): FlowWrapper<Boolean>
}
