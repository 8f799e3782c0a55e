// Stand-in for Google's reCAPTCHA Enterprise SDK (com.google.android.recaptcha), which no registry
// serves. It checks nothing: the client answers each action with a fresh opaque token, so the
// code that sends tokens to the server can run.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        require(siteKey.isNotBlank()) { "A site key is required" }
        return RecaptchaClient(siteKey)
    }
}

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String> =
        Result.success("${action.action}.${UUID.randomUUID()}")
}

class RecaptchaAction private constructor(val action: String) {
    override fun toString(): String = action

    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
        @JvmField val SIGNUP = RecaptchaAction("signup")

        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
