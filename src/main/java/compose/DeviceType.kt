/*
 * The layout categories that layoutType returns.
 */
package compose

enum class DeviceType {
    PHONE,
    TABLET,
    KIOSK
}
