package app.bridges

import app.recaptcha.RecaptchaAction2
import recaptcha.GenerationAction

internal fun RecaptchaAction2.toRecaptchaAction(): GenerationAction = mapRecaptchaAction()

private fun RecaptchaAction2.mapRecaptchaAction(): GenerationAction {
    // Exhaustive when with no else: adding a RecaptchaAction2 value stops compilation until it is
    // mapped here. The Named strings are the action identity, so their spelling matters.
    return when (this) {
        RecaptchaAction2.LOGIN -> GenerationAction.Login
        RecaptchaAction2.REGISTER -> GenerationAction.Register
        RecaptchaAction2.GIFT_CARD_CHECK_BALANCE -> GenerationAction.Named("GiftCardCheckBalance")
        RecaptchaAction2.GIFT_CARD_ADD -> GenerationAction.Named("GiftCardAdd")
        RecaptchaAction2.GIFT_CARD_REMOVE -> GenerationAction.Named("GiftCardRemove")
        RecaptchaAction2.UPDATE_PROFILE -> GenerationAction.Named("UpdateProfile")
        RecaptchaAction2.FORGET_PASSWORD -> GenerationAction.Named("ForgetPassword")
    }
}
