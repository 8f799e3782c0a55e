/*
 * Hosts the forgot-password flow on BaseVMDActivity, with the UI drawn by a Compose screen.
 * NavigationData is written into the launch Intent by newIntent, using the same serializer that
 * the lazily created controller receives. The activity also implements ForgotPasswordView, so the
 * view model layer can ask it to show an error dialog. Dismissing that dialog ends the activity.
 */
package com.norvabex.android.login

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.injection8.BaseVMDActivity
import app.injection8.putSerializedData
import com.norvabex.android.common.activity.TwoTextDialog
import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModel
import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModelController
import app.forgotpassword.ForgotPasswordView
import app.forgotpassword.NavigationData
import forgotpassword.ForgotPasswordView as ForgotPasswordScreen

class ForgotPasswordActivity() : BaseVMDActivity<ForgotPasswordViewModelController,
    ForgotPasswordViewModel,
    ForgotPasswordView,
    NavigationData>(), ForgotPasswordView {

    /**
     * Created on first access, with the NavigationData serializer that matches the one used in
     * newIntent.
     */
    override val controller: ForgotPasswordViewModelController by lazy {
        createViewModel(
            ForgotPasswordViewModelController::class,
            NavigationData.serializer()
        )
    }

    override fun showErrorDialog(title: String, message: String) {
        val errorDialog = TwoTextDialog(
            this@ForgotPasswordActivity,
            title,
            message
        )
        // Any dismissal of the error dialog finishes the activity, so an error ends the flow.
        errorDialog.setOnDismissListener {
            finish()
        }
        errorDialog.show()
    }

    @Composable
    override fun Content(viewModel: ForgotPasswordViewModel) {
        // The Composable content passes the view model straight to the aliased
        // ForgotPasswordScreen.
        ForgotPasswordScreen(viewModel)
    }

    companion object {
        /**
         * Serializes navigationData into the Intent with NavigationData.serializer(), so the
         * controller receives data written with the same serializer.
         */
        fun newIntent(context: Context, navigationData: NavigationData): Intent {
            return Intent(context, ForgotPasswordActivity::class.java).putSerializedData(
                navigationData,
                NavigationData.serializer(),
            )
        }
    }
}
