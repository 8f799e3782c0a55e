/*
 * Keeps five settings in step with one FeatureFlags source: each observed flow forwards every
 * emitted value to a setter on another object. The wiring starts as soon as the object is
 * constructed and runs on a private background scope.
 */
package identity

import app.store2.FeatureFlags
import app.store2.StoreServiceSettings
import app.store2.Switchable
import app.store2.Toggleable
import app.store2.WebNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DataCollectionBindingService(
    dataCollectionControllerBridge: FeatureFlags,
    firebaseTrackerBridge: Switchable,
    firebaseServiceBridge: Toggleable,
    notificationServiceBridge: StoreServiceSettings,
    riskifiedServiceBridge: WebNavigator
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // All five collectors are children of this outer coroutine, so an exception in any one of
        // them cancels the other four.
        scope.launch {
            launch { dataCollectionControllerBridge.observeRecipes().collect { firebaseTrackerBridge.setEnabled(it) } }
            launch { dataCollectionControllerBridge.observeLocation().collect { firebaseServiceBridge.setEnabledState(it) } }
            launch { dataCollectionControllerBridge.observeOffers().collect { notificationServiceBridge.setPushEnabled(it) } }
            launch { dataCollectionControllerBridge.observeLoyalty().collect { riskifiedServiceBridge.setBackEnabled(it) } }
            // notificationServiceBridge is fed by two independent flows: offers drive
            // setPushEnabled and promos drive setLocationEnabled.
            launch { dataCollectionControllerBridge.observePromos().collect { notificationServiceBridge.setLocationEnabled(it) } }
        }
    }
}
