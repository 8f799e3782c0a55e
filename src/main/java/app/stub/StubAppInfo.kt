/*
 * Answers StoreInfo with fixed values: isOpen echoes the isTablet flag given at construction, and
 * each other getter returns one constant string or Platform.ANDROID.
 */
package app.stub

import app.member.Platform
import app.store2.StoreInfo

class StubAppInfo(private val isTablet: Boolean) : StoreInfo {
    override fun isOpen(): Boolean = isTablet

    override fun getStoreName(): String =
        "1.2.3"
    override fun getCity(): String =
        "com.example.android"
    override fun getAddress(): String =
        "com.example.mobile"
    override fun getStoreSchedule(): Platform =
        Platform.ANDROID
    override fun getPhone(): String =
        "deviceId"
}
