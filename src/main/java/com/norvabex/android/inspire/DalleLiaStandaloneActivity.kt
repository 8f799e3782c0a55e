/*
 * Hosts the standalone wallet screen, and the activity is also its own view handler.
 * getScreenViewModel and Content both use the WalletViewModel that Koin provides, and Content
 * draws DalleLiaStandaloneView from it. When the wallet flow returns a result to onActivityResult,
 * handleWalletResult picks either the success or the error callback. Each callback shows a long
 * toast with the matching translated text.
 */
package com.norvabex.android.inspire

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.Composable
import app.di4.ResourceKey
import app.fragment.PilotActivity
import app.inspire2.DalleLiaStandaloneView
import app.inspire2.handleWalletResult
import app.dallelia.AddToWalletInfo
import app.dallelia.AddToWalletView as DalleLiaStandaloneViewHandler
import app.dallelia.WalletViewModel
import i18n.Translator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class DalleLiaStandaloneActivity :
    PilotActivity<WalletViewModel, DalleLiaStandaloneViewHandler>(), KoinComponent,
    DalleLiaStandaloneViewHandler {
    /**
     * Must be assigned before a wallet result arrives, because both toasts read it and reading an
     * unassigned lateinit property throws.
     */
    lateinit var localizedStringSource : Translator
    /**
     * Koin resolves this lazily on first access and keeps it in the activity's ViewModelStore, so
     * recreation after a configuration change reuses the same instance.
     */
    private val viewModel : WalletViewModel by viewModel()

    override fun getScreenViewModel(): WalletViewModel = viewModel

    @Composable
    override fun Content(viewModel: WalletViewModel) {
        DalleLiaStandaloneView(viewModel)
    }

    override fun close() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first; the wallet handling below then runs for every
        // result code, and handleWalletResult decides whether the result is a wallet outcome.
        super.onActivityResult(requestCode, resultCode, data)
        handleWalletResult(
            requestCode,
            resultCode,
            data,
            onSuccess = {
                Toast.makeText(
                    this,
                    localizedStringSource.translate(ResourceKey.GOOGLE_WALLET_ADD_SUCCESS),
                    Toast.LENGTH_LONG
                ).show()
            },
            onError = { _ ->
                Toast.makeText(
                    this,
                    localizedStringSource.translate(ResourceKey.GOOGLE_WALLET_ADD_ERROR),
                    Toast.LENGTH_LONG
                ).show()
            },
            tag = "DalleLiaStandalone"
        )
    }

    override fun showWalletInfo(walletInfo: AddToWalletInfo) {
        // Intentionally empty.
    }

    companion object {
        /**
         * Creates the intent that opens [DalleLiaStandaloneActivity].
         *
         * @param context Context
         * @return Intent
         */
        fun createIntent(context: Context): Intent {
            // Explicit intent with no extras, because the screen needs no input.
            return Intent(context, DalleLiaStandaloneActivity::class.java)
        }
    }
}
