package androidplatform

import app.member.Platform

/** The platform the shared code runs on here. */
class AndroidPlatform {
    val type: Platform = Platform.ANDROID
}
