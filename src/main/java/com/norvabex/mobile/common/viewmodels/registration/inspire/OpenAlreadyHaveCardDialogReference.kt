/*
 * Function object whose invoke and named method both delegate to the view model's
 * openAlreadyHaveCardDialog, usable as a () -> Unit callback.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

internal class OpenAlreadyHaveCardDialogReference(
    private val viewModel: RegistrationInspireViewModelImpl
) : () -> Unit {

    fun openAlreadyHaveCardDialog() {
        viewModel.openAlreadyHaveCardDialog()
    }

    override fun invoke() {
        openAlreadyHaveCardDialog()
    }

}
