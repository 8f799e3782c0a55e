/*
 * Each observe method asks the feature toggle whether one fixed Feature is enabled, converts the
 * returned observable to a Flow and wraps it in a FlowWrapper for the FeatureFlags caller. The
 * class keeps no state, and every call builds a new chain, so two calls give two independent
 * flows.
 */
package app.bridges

import app.features.Feature
import app.features.FeatureToggle
import app.store2.FeatureFlags
import app.store2.FlowWrapper
import app.store2.toFlowWrapper

/**
 * Exposes whether data collection is enabled for each feature as flows.
 */
internal class DataCollectionBridge(
    private val dataCollectionController: FeatureToggle,
) : FeatureFlags {

    /**
     * The pairing of method to Feature is fixed here: loyalty reads RISKIFIED, offers MESSAGING,
     * recipes ANALYTICS, promos ADOBE_CAMPAIGN and location ANALYTICS_ADS.
     */
    override fun observeLoyalty(): FlowWrapper<Boolean> {
        val observable = dataCollectionController.isFeatureEnabled(Feature.RISKIFIED)
        val flow = observable.toFlow()
        return flow.toFlowWrapper()
    }

    override fun observeOffers(): FlowWrapper<Boolean> {
        val observable = dataCollectionController.isFeatureEnabled(Feature.MESSAGING)
        val flow = observable.toFlow()
        return flow.toFlowWrapper()
    }

    override fun observeRecipes(): FlowWrapper<Boolean> {
        val observable = dataCollectionController.isFeatureEnabled(Feature.ANALYTICS)
        val flow = observable.toFlow()
        return flow.toFlowWrapper()
    }

    override fun observePromos(): FlowWrapper<Boolean> {
        val observable = dataCollectionController.isFeatureEnabled(Feature.ADOBE_CAMPAIGN)
        val flow = observable.toFlow()
        return flow.toFlowWrapper()
    }

    override fun observeLocation(): FlowWrapper<Boolean> {
        val observable = dataCollectionController.isFeatureEnabled(Feature.ANALYTICS_ADS)
        val flow = observable.toFlow()
        return flow.toFlowWrapper()
    }
}
