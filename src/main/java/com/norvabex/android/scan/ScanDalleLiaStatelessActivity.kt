/*
 * Scanner screen that checks each code with cardService.findProduct. A valid result returns the
 * code to the caller as the "scan_code" extra with RESULT_OK and closes the screen. Otherwise it
 * shows the error and keeps scanning.
 */
package com.norvabex.android.scan

import android.content.Context
import android.content.Intent
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.resources4.ViewIds

class ScanDalleLiaStatelessActivity : ScanDalleLiaActivity() {

    override fun onCodeScanned(scanCode: String) {
        val result = cardService.findProduct(scanCode)

        if (result.isValid) {

            val data = Intent()

            data.putExtra("scan_code", scanCode)

            setResult(RESULT_OK, data)
            finish()

            return
        }

        setCurrentContent(result.error)
        // Resumes the barcode view so the next code can be read after the error.
        findViewById<DecoratedBarcodeView>(ViewIds.barcode_scanner).resume()
    }

    companion object {
        /**
         * Sets only the "key_skip_transition" extra, not the route extra that the IntentBuilder
         * adds.
         */
        fun createIntent(context: Context, skipTransition: Boolean): Intent {
            val intent = Intent(context, ScanDalleLiaStatelessActivity::class.java)
            intent.putExtra("key_skip_transition", skipTransition)
            return intent
        }
    }
}
