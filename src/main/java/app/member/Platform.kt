/*
 * Names the two client platforms, Android and iOS.
 */
package app.member

enum class Platform {
    ANDROID, IOS
}
