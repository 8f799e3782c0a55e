package environment

/**
 * How the build runs: on a customer's phone or on an in-store kiosk.
 */
enum class AppMode {
    MOBILE,
    KIOSK
}
