/*
 * Builds the JSON for a save-to-wallet request holding one active pass with a CODE_128 barcode for
 * the given card. The pass object id joins the issuer id and the raw card number, and its class id
 * is fixed under the same issuer. Gson serializes the whole object graph, and the method returns
 * that string.
 */
package app.inspire2

import android.content.Context
import com.google.gson.Gson
import com.norvabex.android.inspire.GoogleWalletBarcode
import com.norvabex.android.inspire.GoogleWalletDalleLiaJWT
import com.norvabex.android.inspire.GoogleWalletDalleLiaPass
import com.norvabex.android.inspire.GoogleWalletDalleLiaPayload

object GoogleWalletJwtFactory {
    fun buildSaveToWalletJwt(
        userId: String,
        userName: String,
        cardNumber: String,
        formattedCardNumber: String,
        context: Context
        ): String {


        val issuerId = "ISSUER_ID"
        val classId = "$issuerId.SAQ_INSPIRE"

        // Whole seconds: 1,700,000,000,999 ms becomes 1,700,000,000.
        val timestamp: Long = System.currentTimeMillis() / 1000
        val origins: MutableList<String> = mutableListOf()

        // The only origin is the calling app's package.
        origins.add("android-app://" + context.packageName)

        val barcode: GoogleWalletBarcode = GoogleWalletBarcode(
            "CODE_128",
            cardNumber,
            formattedCardNumber
            )
        val pass: GoogleWalletDalleLiaPass = GoogleWalletDalleLiaPass(
            "$issuerId.$cardNumber",
            classId,
            userId,
            userName,
            "ACTIVE",
            barcode
        )
        val payload: GoogleWalletDalleLiaPayload =
            GoogleWalletDalleLiaPayload(listOf(pass))
        val jwt: GoogleWalletDalleLiaJWT = GoogleWalletDalleLiaJWT(
            "SERVICE_ACCOUNT_EMAIL",
            "google",
            "savetowallet", timestamp, origins, payload
        )

        return Gson().toJson(jwt)
    }
}
