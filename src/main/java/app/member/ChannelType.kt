/*
 * Distinguishes the mobile channel from the kiosk channel.
 */
package app.member

enum class ChannelType {
    MOBILE, KIOSK
}
