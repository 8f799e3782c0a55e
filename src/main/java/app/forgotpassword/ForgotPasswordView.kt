package app.forgotpassword

import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate

/**
 * What the forgot-password screen's host can be asked to do besides closing and opening a URL.
 */
interface ForgotPasswordView : DialogNavigationDelegate {

    fun showErrorDialog(title: String, message: String)
}
