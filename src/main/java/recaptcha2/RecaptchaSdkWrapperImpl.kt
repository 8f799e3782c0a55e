package recaptcha2

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import recaptcha.RecaptchaActionType
import recaptcha.RecaptchaSdkWrapper

class RecaptchaSdkWrapperImpl(
    private val application: Application
) : RecaptchaSdkWrapper {

    private var recaptchaClient: RecaptchaClient? = null

    // Returns null when the client is not initialized or the execution failed
    override suspend fun generateToken(action: RecaptchaActionType): String? =
        recaptchaClient?.execute(action.asRecaptchaAction())?.getOrNull()

    override suspend fun submitSiteKey(siteKey: String) {
        // Initialization is one-time, and a second call throws IllegalStateException. Until then,
        // generateToken returns null.
        check(recaptchaClient == null) { "Recaptcha client is already initialized" }

        // If fetchClient throws, the client stays null and submitSiteKey can be called again.
        recaptchaClient = Recaptcha.fetchClient(application, siteKey)
    }
}
