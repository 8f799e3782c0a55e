/*
 * Shows the registration success screen from serialized navigation data and, on continue, finishes
 * with RESULT_OK. An OrientationHandler is created and started in onCreate, then paused and
 * resumed along with the activity. Raw orientation reports are ignored, while setLandscape opens
 * another activity built with the Henson builder, passing the reverse flag. The controller is
 * created lazily with the same serializer that createIntent uses.
 */
package com.norvabex.android.inspire.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.injection8.BaseVMDActivity
import app.injection8.putSerializedData
import com.norvabex.android.Henson
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModelController
import app.imagemapping.ActivityIntents
import app.inspire2.OrientationHandler
import registration.success.RegistrationSuccessActions
import registration.success.RegistrationSuccessNavigationData
import registration.inspire.ui.showScreen

class RegistrationSuccessActivity : RegistrationSuccessActions, OrientationHandler.OrientationCallback, BaseVMDActivity<RegistrationSuccessViewModelController, RegistrationSuccessViewModel, RegistrationSuccessActions, RegistrationSuccessNavigationData>() {

    companion object {
        fun createIntent(context: Context, navigationData: RegistrationSuccessNavigationData): Intent {
            val intent = Intent(context, RegistrationSuccessActivity::class.java)
            return intent.putSerializedData(navigationData, RegistrationSuccessNavigationData.serializer())
        }
    }

    private fun createController(): RegistrationSuccessViewModelController {
        return createViewModel(RegistrationSuccessViewModelController::class, RegistrationSuccessNavigationData.serializer())
    }

    @Composable
    override fun Content(viewModel: RegistrationSuccessViewModel) {
        showScreen(viewModel)
    }

    private fun exit() {
        // The result intent is empty, so the caller learns only that the flow completed, with no
        // extra data.
        this.setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onContinue() {
        exit()
    }

    private val controllerLazy = lazy(::createController)

    override val controller: RegistrationSuccessViewModelController
        get() = controllerLazy.value

    /**
     * Raw orientation values have no effect here; only setLandscape reacts to the handler.
     */
    override fun onDeviceOrientationChanged(orientation: Int) {
        //No op
    }

    /**
     * Assigned in onCreate, so onPause and onResume can rely on it, since the lifecycle always
     * calls them after onCreate; any earlier access would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var orientationDalleLiaController: OrientationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationDalleLiaController = OrientationHandler(this, this, true)
        orientationDalleLiaController.start()
        orientationDalleLiaController.setEnabled(true);
    }

    override fun onPause() {
        super.onPause()
        // Paired with resume() in onResume, so the handler's pause and resume calls follow the
        // activity's foreground lifecycle.
        orientationDalleLiaController.pause()
    }

    override fun onResume() {
        super.onResume()
        orientationDalleLiaController.resume()
    }

    override fun setLandscape(reverse: Boolean) {
        // Each call launches a new activity carrying the reverse flag, and this activity stays
        // open underneath it.
        ActivityIntents.start(this, Henson.with(this).dalleLia().reverse(reverse).build())
    }
}
