package platform

import androidplatform.AndroidPlatform

/** Holds the platform that the Application registers first thing at start. */
object PlatformRegistry {
    @Volatile
    var current: AndroidPlatform? = null
        private set

    fun register(platform: AndroidPlatform) {
        current = platform
    }
}
