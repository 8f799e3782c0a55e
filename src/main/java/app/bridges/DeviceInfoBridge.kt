package app.bridges

import app.account.DeviceService
import app.member.Platform
import app.store2.StoreInfo

/**
 * Exposes app and device details from the device service.
 */
class DeviceInfoBridge(
    private val deviceService: DeviceService,
) : StoreInfo {

    /**
     * Every getter returns a device-service value. Store name is the app version name, address the
     * app id, city the app store id, and phone the device id.
     */
    override fun getStoreName(): String {
        return deviceService.appVersionName()
    }

    override fun getStoreSchedule(): Platform {
        return deviceService.platform().toCommonStatus()
    }

    override fun getAddress(): String {
        return deviceService.appId()
    }

    override fun getCity(): String {
        return deviceService.appStoreId()
    }

    override fun isOpen(): Boolean {
        return deviceService.isStoreOpen
    }

    override fun getPhone(): String {
        return deviceService.deviceId()
    }
}
