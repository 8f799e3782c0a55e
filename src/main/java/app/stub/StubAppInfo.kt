package app.stub

import app.member.Platform
import app.store2.StoreInfo

/**
 * isOpen returns the constructor flag isTablet. Every other property is a fixed literal.
 */
class StubAppInfo(private val isTablet: Boolean) : StoreInfo {
    override fun isOpen(): Boolean = isTablet

    override val storeName: String
        get() = "1.2.3"
    override val city: String
        get() = "com.example.android"
    override val address: String
        get() = "com.example.mobile"
    override val storeSchedule: Platform
        get() = Platform.ANDROID
    override val phone: String
        get() = "deviceId"
}
