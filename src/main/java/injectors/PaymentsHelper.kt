package injectors

import app.account.NativePaymentService
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.norvabex.android.checkout.PaymentActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The payment screen's Google Pay requests, built from the card payment settings injected into the
 * screen: the sandbox setting picks the test environment, the accepted cards are the allowed
 * networks, and the card is tokenized for the Callelia gateway under its merchant id. The settings
 * are read on each call, so the helper may be made before the screen is injected.
 */
class PaymentsHelper(private val activity: PaymentActivity) {

    private val settings: NativePaymentService
        get() = activity.nativePaymentService

    fun createPaymentsClient(): PaymentsClient {
        val environment = if (settings.isSandbox) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION
        return Wallet.getPaymentsClient(activity, Wallet.WalletOptions.Builder().setEnvironment(environment).build())
    }

    /** Null while Google Pay is off in the settings, so nothing asks whether it is ready. */
    fun getIsReadyToPayRequest(): JSONObject? {
        if (!settings.isCalleliaEnabled) {
            return null
        }
        return baseRequest().put("allowedPaymentMethods", JSONArray().put(cardMethod()))
    }

    /** Null while Google Pay is off, or without a merchant id, country or currency to charge in. */
    fun getPaymentDataRequest(total: Double, countryCode: String?, currencyCode: String?): PaymentDataRequest? {
        val merchantId = settings.getMerchantId(null)
        if (!settings.isCalleliaEnabled || merchantId.isNullOrEmpty() || countryCode == null || currencyCode == null) {
            return null
        }
        val tokenization = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject().put("gateway", GATEWAY).put("gatewayMerchantId", merchantId))
        val transaction = JSONObject()
            .put("totalPriceStatus", "FINAL")
            .put("totalPrice", String.format(Locale.US, "%.2f", total))
            .put("countryCode", countryCode)
            .put("currencyCode", currencyCode)
        val request = baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardMethod().put("tokenizationSpecification", tokenization)))
            .put("transactionInfo", transaction)
        return PaymentDataRequest.fromJson(request.toString())
    }

    private fun baseRequest(): JSONObject = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun cardMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters",
            JSONObject()
                .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", JSONArray(settings.supportedCards.map { it.name }))
        )

    companion object {
        private const val GATEWAY = "callelia"
    }
}
