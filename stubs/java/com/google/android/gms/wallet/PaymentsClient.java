// Stand-in for Google Pay's PaymentsClient (play-services-wallet, which no registry here serves).
// It answers as the service does in its test environment: a request is checked for the fields
// the service requires, readiness follows the card methods and networks the request allows, and
// the payment data is built from the request (first allowed network, a test card, a token for
// the gateway the request names).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers locally instead of calling Google Play services, as the library's client does:
 * isReadyToPay ignores device, account and environment and is true once any CARD method lists a
 * network, and loadPaymentData shows no sheet, building its result from the request's first method
 * and network with test card 1111.
 */
public class PaymentsClient {
    private static final String TEST_CARD_LAST_FOUR = "1111";

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            JSONObject json = new JSONObject(request.toJson());
            JSONArray methods = json.getJSONArray("allowedPaymentMethods");
            for (int i = 0; i < methods.length(); i++) {
                if (cardNetworks(methods.getJSONObject(i)).length() > 0) {
                    return Tasks.forResult(true);
                }
            }
            return Tasks.forResult(false);
        } catch (JSONException e) {
            return Tasks.forException(developerError(e));
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        // Any environment but test fails here with the buyer-account error, while the library's
        // client serves production too.
        if (environment != WalletConstants.ENVIRONMENT_TEST) {
            // Live payments need the production service and a signed-in account.
            return Tasks.forException(new ApiException(new Status(WalletConstants.ERROR_CODE_BUYER_ACCOUNT_ERROR)));
        }
        try {
            JSONObject json = new JSONObject(request.toJson());
            json.getJSONObject("transactionInfo").getString("currencyCode");
            JSONObject method = json.getJSONArray("allowedPaymentMethods").getJSONObject(0);
            JSONArray networks = cardNetworks(method);
            if (networks.length() == 0) {
                return Tasks.forException(developerError(new JSONException("no allowed card network")));
            }
            JSONObject tokenSpec = method.getJSONObject("tokenizationSpecification");
            JSONObject token = new JSONObject(tokenSpec.optJSONObject("parameters") == null
                    ? "{}" : tokenSpec.getJSONObject("parameters").toString());
            token.put("id", UUID.randomUUID().toString());
            String network = networks.getString(0);
            JSONObject info = new JSONObject().put("cardNetwork", network).put("cardDetails", TEST_CARD_LAST_FOUR);
            JSONObject tokenization = new JSONObject()
                    .put("type", tokenSpec.getString("type")).put("token", token.toString());
            JSONObject methodData = new JSONObject().put("type", method.getString("type"))
                    .put("description", network + " \u2022\u2022\u2022\u2022 " + TEST_CARD_LAST_FOUR)
                    .put("info", info).put("tokenizationData", tokenization);
            JSONObject data = new JSONObject().put("apiVersion", json.optInt("apiVersion", 2))
                    .put("apiVersionMinor", json.optInt("apiVersionMinor", 0))
                    .put("paymentMethodData", methodData);
            return Tasks.forResult(PaymentData.fromJson(data.toString()));
        } catch (JSONException e) {
            return Tasks.forException(developerError(e));
        }
    }

    private static JSONArray cardNetworks(JSONObject method) throws JSONException {
        if (!"CARD".equals(method.getString("type"))) {
            return new JSONArray();
        }
        return method.getJSONObject("parameters").getJSONArray("allowedCardNetworks");
    }

    private static ApiException developerError(JSONException e) {
        return new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage()));
    }
}
