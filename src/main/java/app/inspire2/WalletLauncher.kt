/*
 * Turns an AddToWalletInfo into a save-pass JSON string and hands it to the PayClient with the
 * given activity. The result returns to that activity under requestCode, which handleWalletResult
 * handles only when it is 1001.
 */
package app.inspire2

import android.app.Activity
import android.content.Context
import app.dallelia.AddToWalletInfo
import com.google.android.gms.pay.PayClient
class WalletLauncher(
    private val context: Context,
    private val walletClient: PayClient
) {
    fun launchWallet(
        activity: Activity,
        walletInfo: AddToWalletInfo,
        requestCode: Int
    ) {
        // The raw card number goes into the pass id and the barcode, next to its formatted form.
        val savePassJwt = GoogleWalletJwtFactory.buildSaveToWalletJwt(
            userId = walletInfo.userId,
            userName = walletInfo.userName,
            cardNumber = walletInfo.rawCardNumber,
            formattedCardNumber = walletInfo.formattedCardNumber,
            context = context
        )

        walletClient.savePassesJwt(savePassJwt, activity, requestCode)
    }

    companion object
}
