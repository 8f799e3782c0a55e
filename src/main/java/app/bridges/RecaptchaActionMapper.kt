package app.bridges

import app.recaptcha.RecaptchaAction
import recaptcha.RecaptchaActionType

internal fun RecaptchaAction.toRecaptchaAction(): RecaptchaActionType = mapRecaptchaAction()

private fun RecaptchaAction.mapRecaptchaAction(): RecaptchaActionType {
    // Exhaustive when with no else: adding a RecaptchaAction value stops compilation until it is
    // mapped here. The Custom strings are the action identity, so their spelling matters.
    return when (this) {
        RecaptchaAction.LOGIN -> RecaptchaActionType.Login
        RecaptchaAction.REGISTER -> RecaptchaActionType.Signup
        RecaptchaAction.GIFT_CARD_CHECK_BALANCE -> RecaptchaActionType.Custom("GiftCardCheckBalance")
        RecaptchaAction.GIFT_CARD_ADD -> RecaptchaActionType.Custom("GiftCardAdd")
        RecaptchaAction.GIFT_CARD_REMOVE -> RecaptchaActionType.Custom("GiftCardRemove")
        RecaptchaAction.UPDATE_PROFILE -> RecaptchaActionType.Custom("UpdateProfile")
        RecaptchaAction.FORGET_PASSWORD -> RecaptchaActionType.Custom("ForgetPassword")
    }
}
