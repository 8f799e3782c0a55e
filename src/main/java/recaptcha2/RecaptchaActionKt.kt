/*
 * Maps RecaptchaActionType onto SDK actions: Login and Signup use SDK constants, and Custom passes
 * its value to RecaptchaAction.custom.
 */
package recaptcha2

import com.google.android.recaptcha.RecaptchaAction
import recaptcha.RecaptchaActionType

fun RecaptchaActionType.asRecaptchaAction() = mapToRecaptchaAction()

private fun RecaptchaActionType.mapToRecaptchaAction(): RecaptchaAction = when (this) {
    RecaptchaActionType.Login -> RecaptchaAction.LOGIN
    RecaptchaActionType.Signup -> RecaptchaAction.SIGNUP
    is RecaptchaActionType.Custom -> RecaptchaAction.custom(value)
}
