/*
 * Implements StoreServiceSettings on top of PrivacyPreferences. The two setters switch the
 * FIREBASE_DATA and ADOBE_DATA privacy categories, and the three observe methods turn the
 * preference observables into flows wrapped in FlowWrapper.
 */
package app.bridges

import app.privacy.PrivacyCategory
import app.privacy.PrivacyPreferences
import app.store2.FlowWrapper
import app.store2.StoreServiceSettings
import app.store2.toFlowWrapper

class PushSettingsBridge(
    private val notificationService: PrivacyPreferences,
) : StoreServiceSettings {

    override fun setPushEnabled(enabled: Boolean) {
        notificationService.setEnabled(enabled, PrivacyCategory.FIREBASE_DATA)
    }
    override fun setLocationEnabled(enabled: Boolean) {
        notificationService.setEnabled(enabled, PrivacyCategory.ADOBE_DATA)
    }

    /**
     * The store name stream is fed by the user id, and the store address stream by the device
     * token.
     */
    override fun observeStoreName(): FlowWrapper<String?> =
        notificationService.observeUserId().toFlow().toFlowWrapper()
    override fun observeStoreAddress(): FlowWrapper<String?> =
        notificationService.observeDeviceToken().toFlow().toFlowWrapper()
    override fun observeLoading(): FlowWrapper<Boolean> =
        notificationService.observeAllowed().toFlow().toFlowWrapper()
}
