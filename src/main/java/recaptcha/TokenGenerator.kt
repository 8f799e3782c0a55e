/*
 * Declares suspending token generation for an action, returning null when none results.
 */
package recaptcha

interface TokenGenerator {
    suspend fun generateToken(action: RecaptchaActionType): String?
}
