package recaptcha

/** The user action a reCAPTCHA token is asked for. */
sealed class RecaptchaActionType {
    object Login : RecaptchaActionType()
    object Signup : RecaptchaActionType()
    data class Custom(val value: String) : RecaptchaActionType()
}
