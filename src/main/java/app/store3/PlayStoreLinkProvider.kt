/*
 * Builds a Play Store details link whose id parameter is the value from StoreInfo.getCity().
 */
package app.store3

import app.store2.StoreInfo

class PlayStoreLinkProvider(private val deviceServiceBridge: StoreInfo) {
    fun playStoreUrl(): String {
        return "https://play.google.com/store/apps/details?id=${deviceServiceBridge.getCity()}"
    }
}
