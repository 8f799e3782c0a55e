/*
 * Supplies tokens through an SDK wrapper after handing it a site key. The init block launches on
 * the provided scope, so construction returns before the key, looked up from the environment with
 * the store schedule, is submitted; failures there go to the error listener and are not rethrown.
 */
package recaptcha

import app.callback2.ErrorListener
import app.coroutines.ScopeProvider
import app.store2.EnvironmentBridge
import app.store2.StoreInfo
import kotlinx.coroutines.launch

internal class RecaptchaGenerationServiceImpl(
    private val environment: EnvironmentBridge,
    private val deviceService: StoreInfo,
    private val sdkWrapper: RecaptchaSdkWrapper,
    private val crashReportingService: ErrorListener,
    coroutineFactory: ScopeProvider,
) : TokenGenerator {

    private val coroutineScope = coroutineFactory.scope

    init {
        coroutineScope.launch {
            try {
                val siteKey = environment.getRecaptchaSiteKey(deviceService.getStoreSchedule())
                sdkWrapper.submitSiteKey(siteKey)
            } catch (e: Exception) {
                crashReportingService.onError(e)
            }
        }
    }

    /**
     * A null token is reported as a message yet still returned; a thrown exception is reported as
     * both a message and an error, and null is returned.
     */
    override suspend fun generateToken(action: RecaptchaActionType): String? = try {
        sdkWrapper.generateToken(action).also {
            if (it == null) {
                crashReportingService.onMessage("Recaptcha SDK returned null token for action: $action")
            }
        }
    } catch (e: Exception) {
        crashReportingService.onMessage("Recaptcha token generation threw exception for action: $action")
        crashReportingService.onError(e)
        null
    }
}
