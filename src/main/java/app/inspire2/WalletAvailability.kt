/*
 * Checks through the Pay client whether the wallet API can be used and reports it through one of
 * two callbacks. It also maps an activity result for request code 1001 to success or error
 * callbacks.
 */
package app.inspire2

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.pay.Pay
private const val WALLET_REQUEST_CODE = 1001

fun Activity.checkWalletAvailability(
    onAvailable: () -> Unit,
    onUnavailable: () -> Unit
) {
    val client = Pay.getClient(this)
    client
        .getPayApiAvailabilityStatus(2)
        .addOnSuccessListener { status -> onAvailabilityResult(onAvailable, onUnavailable, status) }
        .addOnFailureListener  {           onAvailabilityFailed(onUnavailable, it)             }
}

private fun onAvailabilityResult(
    onAvailable: () -> Unit,
    onUnavailable: () -> Unit,
    status: Int?
) {
    // Only status 0 counts as available; any other value, including null, calls onUnavailable.
    val available = status == 0
    if (available) onAvailable() else onUnavailable()
}

private fun onAvailabilityFailed(
    onUnavailable: () -> Unit,
    e: Exception
) {
    // A failed check is treated the same as an unavailable status.
    onUnavailable()
}


fun Activity.handleWalletResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    onSuccess: () -> Unit,
    onError: (String?) -> Unit,
    tag: String
) {
    // Results for other request codes return without calling any callback.
    if (requestCode != WALLET_REQUEST_CODE) return
    when (resultCode) {
        Activity.RESULT_OK -> onSuccess()
        // A cancel calls neither callback.
        Activity.RESULT_CANCELED -> { /* ignored */ }
        // These codes log the error message extra if present; onError is always passed null,
        // whatever the result code.
        1, 2, 3 -> {
            data?.getStringExtra("extra_api_error_message")?.let {
                Log.e(tag, "Google Wallet API error: $it")
            }
            onError(null)
        }
        else -> onError(null)
    }
}
