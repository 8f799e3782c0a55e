package app.recaptcha;

/**
 * Actions the user can perform that are guarded by a reCAPTCHA token.
 */
public enum RecaptchaAction {

  /**
   * Constant names appear verbatim in token log messages, so renaming changes those messages.
   */
  LOGIN,
  GIFT_CARD_CHECK_BALANCE,
  GIFT_CARD_ADD,
  GIFT_CARD_REMOVE,
  REGISTER,
  UPDATE_PROFILE,
  FORGET_PASSWORD

}
