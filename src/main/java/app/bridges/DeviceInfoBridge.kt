/*
 * Each StoreInfo getter returns one device-service property, asked of the service on every call:
 * store name is versionName2, schedule the platform, address the application id, city
 * packageName2, isOpen the tablet flag and phone the device id.
 */
package app.bridges

import app.account.DeviceInfoProvider
import app.member.Platform
import app.store2.StoreInfo

/**
 * Exposes app and device details from the device service.
 */
class DeviceInfoBridge(
    private val deviceService: DeviceInfoProvider,
) : StoreInfo {

    override fun getStoreName(): String {
        return deviceService.versionName2
    }

    override fun getStoreSchedule(): Platform {
        return deviceService.platform
    }

    override fun getAddress(): String {
        return deviceService.applicationId
    }

    override fun getCity(): String {
        return deviceService.packageName2
    }

    override fun isOpen(): Boolean {
        return deviceService.isTablet
    }

    override fun getPhone(): String {
        return deviceService.deviceId
    }
}
