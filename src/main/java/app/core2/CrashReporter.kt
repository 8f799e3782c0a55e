/*
 * Turns session errors into Crashlytics non-fatal exception reports and session messages into
 * Crashlytics log lines. notifyError wraps the message in an exception whose class names the error
 * kind and records it. notifyMessage forwards non-null text only.
 */
package app.core2

import app.session2.SessionError
import app.session2.SessionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter : SessionListener {
  override fun notifyError(sessionError: SessionError?, message: String?) {
    // Fifteen SessionError values each get their own exception class. Null or any other value
    // falls to the else branch and becomes a plain Exception. For example, login_jwt_parse_failure
    // with message m yields LoginJwtParseException(m).
    val e = when (sessionError) {
      SessionError.auto_relogin -> AutoReloginException(message)
      SessionError.home_offer_no_data_available -> HomeOfferNoDataException(message)
      SessionError.promotions_no_data_available -> PromotionsNoDataException(message)
      SessionError.http_unknown_error -> HttpUnknownException(message)
      SessionError.inventory_not_available -> InventoryNotAvailableException(message)
      SessionError.login_http_failure -> LoginHttpException(message)
      SessionError.login_jwt_parse_failure -> LoginJwtParseException(message)
      SessionError.login_recaptcha_failure -> LoginRecaptchaException(message)
      SessionError.payment_processing_error -> PaymentProcessingException(message)
      SessionError.refresh_token_callback_error -> RefreshTokenCallbackException(message)
      SessionError.refresh_token_failure -> RefreshTokenFailureException(message)
      SessionError.refresh_token_forced_logout -> RefreshTokenForcedLogoutException(message)
      SessionError.refresh_token_missing -> RefreshTokenMissingException(message)
      SessionError.store_unavailable -> StoreUnavailableException(message)
      SessionError.scan_product_upc_error -> ScanProductUpcException(message)
      else -> Exception(message)
    }

    // The exception is recorded, not thrown, so notifyError returns normally; a null message still
    // produces a report, just without message text.
    FirebaseCrashlytics.getInstance().recordException(e)
  }

  override fun notifyMessage(message: String?) {
    // Null is dropped because the Crashlytics log call takes a non-null String.
    if (message != null) {
      FirebaseCrashlytics.getInstance().log(message)
    }
  }

  /**
   * Each of these classes is inner, so every instance holds a reference to this CrashReporter;
   * none adds anything to Exception but its type.
   */
  inner class AutoReloginException(message: String?) : Exception(message)

  inner class HomeOfferNoDataException(message: String?) : Exception(message)

  inner class PromotionsNoDataException(message: String?) : Exception(message)

  inner class StoreUnavailableException(message: String?) : Exception(message)

  inner class HttpUnknownException(message: String?) : Exception(message)

  inner class PaymentProcessingException(message: String?) : Exception(message)

  inner class InventoryNotAvailableException(message: String?) : Exception(message)
  inner class ScanProductUpcException(message: String?) : Exception(message)

  inner class RefreshTokenForcedLogoutException(message: String?) : Exception(message)

  inner class RefreshTokenMissingException(message: String?) : Exception(message)

  inner class RefreshTokenFailureException(message: String?) : Exception(message)

  inner class RefreshTokenCallbackException(message: String?) : Exception(message)

  inner class LoginHttpException(message: String?) : Exception(message)

  inner class LoginJwtParseException(message: String?) : Exception(message)

  inner class LoginRecaptchaException(message: String?) : Exception(message)
}
