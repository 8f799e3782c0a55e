/*
 * Hosts the Inspire registration screen and acts as its navigation delegate. Navigation data
 * travels to the controller as a serialized intent extra. Back navigation opens a scanner for a
 * result, and a scanned code is passed on to the view model. On success, the activity sets an OK
 * result carrying the card number, opens the success screen and finishes.
 */
package com.norvabex.android.inspire.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import app.injection8.BaseVMDActivity
import app.injection8.putSerializedData
import com.norvabex.android.scan.ScanDalleLiaStatelessActivity
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationDelegate
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelController
import registration.success.RegistrationSuccessNavigationData
import registration.inspire.ui.RegistrationInspireView

class RegistrationInspireActivity : BaseVMDActivity<RegistrationInspireViewModelController, RegistrationInspireViewModel, RegistrationInspireNavigationDelegate, RegistrationInspireNavigationData>(), RegistrationInspireNavigationDelegate {

    companion object {

        fun createIntent(context: Context, navigationData: RegistrationInspireNavigationData): Intent {
            val intent = Intent(context, RegistrationInspireActivity::class.java)
            // createController reads this extra back with the same
            // RegistrationInspireNavigationData serializer, so the two must stay in sync.
            return intent.putSerializedData(navigationData, RegistrationInspireNavigationData.serializer())
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val scanResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onScanResult(result)
    }

    private fun onScanResult(result: ActivityResult) {
        // Only RESULT_OK with a non-null "scan_code" extra reaches didScan; a cancelled scan or a
        // missing code is silently dropped.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("scan_code")?.let { code ->
                viewModel.didScan(code)
            }
        }
    }

    private fun createController(): RegistrationInspireViewModelController {
        return createViewModel(RegistrationInspireViewModelController::class, RegistrationInspireNavigationData.serializer())
    }

    /**
     * Lazy, so the controller is created once, on the first read of controller.
     */
    private val controllerLazy = lazy(::createController)


    override fun navigateBack() {
        // Back does not finish this screen; it launches the scanner, and the outcome comes back
        // through onScanResult.
        scanResultLauncher.launch(ScanDalleLiaStatelessActivity.createIntent(this, true))
    }

    override fun navigateToRegistrationSuccess(registrationSuccessNavigationData: RegistrationSuccessNavigationData) {
        val resultIntent = Intent()
        resultIntent.putExtra("CARD_NUMBER_EXTRA_DATA", registrationSuccessNavigationData.cardNumber)
        // The result must be set before finish(), because the caller receives whatever result is
        // set when the activity finishes.
        this.setResult(Activity.RESULT_OK, resultIntent)
        startActivity(RegistrationSuccessActivity.createIntent(this, registrationSuccessNavigationData))
        // Finishing removes registration from the back stack, so pressing back on the success
        // screen does not return here.
        finish()
    }

    @Composable
    override fun Content(viewModel: RegistrationInspireViewModel) {
        RegistrationInspireView(viewModel)
    }

    override val controller: RegistrationInspireViewModelController
        get() = controllerLazy.value
}
