package app.bridges

import app.recaptcha.RecaptchaAction2
import recaptcha.RecaptchaActionType

internal fun RecaptchaAction2.toRecaptchaAction(): RecaptchaActionType = mapRecaptchaAction()

private fun RecaptchaAction2.mapRecaptchaAction(): RecaptchaActionType {
    // Exhaustive when with no else: adding a RecaptchaAction2 value stops compilation until it is
    // mapped here. The Custom strings are the action identity, so their spelling matters.
    return when (this) {
        RecaptchaAction2.LOGIN -> RecaptchaActionType.Login
        RecaptchaAction2.REGISTER -> RecaptchaActionType.Signup
        RecaptchaAction2.GIFT_CARD_CHECK_BALANCE -> RecaptchaActionType.Custom("GiftCardCheckBalance")
        RecaptchaAction2.GIFT_CARD_ADD -> RecaptchaActionType.Custom("GiftCardAdd")
        RecaptchaAction2.GIFT_CARD_REMOVE -> RecaptchaActionType.Custom("GiftCardRemove")
        RecaptchaAction2.UPDATE_PROFILE -> RecaptchaActionType.Custom("UpdateProfile")
        RecaptchaAction2.FORGET_PASSWORD -> RecaptchaActionType.Custom("ForgetPassword")
    }
}
