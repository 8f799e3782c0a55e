/*
 * Declares suspending calls to submit a site key and produce per-action tokens.
 */
package recaptcha

interface RecaptchaSdkWrapper {
    suspend fun generateToken(action: RecaptchaActionType): String?
    suspend fun submitSiteKey(siteKey: String)
}
