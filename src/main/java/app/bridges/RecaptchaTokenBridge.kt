/*
 * Produces a reCAPTCHA token for an app action as a Promise. The action is mapped with
 * toRecaptchaAction, a TokenGenerator fetched from ServiceLocator generates the token inside a
 * coroutine on a private IO scope, and launchAsSingle carries the result to the Promise.
 */
package app.bridges

import app.data.api.StringResourceSource
import app.recaptcha.RecaptchaAction
import app.startup.ServiceLocator
import app.ui.extensions.launchAsSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import recaptcha.TokenGenerator
import reactive3.OptionalValue
import reactive3.Promise

class RecaptchaTokenBridge : StringResourceSource {

    private val coroutineScope: CoroutineScope =
        CoroutineScope(
            SupervisorJob().plus(Dispatchers.IO)
        )

    private fun repository(): TokenGenerator {
        return ServiceLocator.getStoreService()
    }

    override fun loadStringResource(action: RecaptchaAction): Promise<OptionalValue<String>> {
        return coroutineScope.launchAsSingle {
            val token = repository().generateToken(action.toRecaptchaAction())
            // A null token becomes an empty OptionalValue rather than a failed Promise, so callers
            // have to check whether a value is present.
            if (token == null) {
                OptionalValue.empty()
            } else {
                OptionalValue.of(token)
            }
        }
    }

}
