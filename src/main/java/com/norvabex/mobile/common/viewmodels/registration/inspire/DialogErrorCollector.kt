package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.catalog.ViewModelFactory
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonContent
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonData
import com.norvabex.mobile.common.viewmodels.shared.DialogButtonStyle
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationData
import kotlinx.coroutines.flow.FlowCollector
import app.registration.inspire.RegistrationInspireViewDataError as RegistrationInspireErrorData
import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.ShowConditions
import app.resources5.ImageAsset
import app.translation.TranslationKey

/**
 * Flow collector that handles error state transformations and manages error dialogs.
 *
 * This collector processes each incoming [RegistrationInspireViewState] by:
 * 1. **Error Detection**: Extracts error types from [ShowConditions] state (only state that can have errors)
 * 2. **Error Mapping**: Translates error types to user-friendly localized messages
 * 3. **Dialog Creation**: Creates and displays an error dialog with the localized message and an "OK" button
 */
internal class DialogErrorCollector(
    private val viewModel: RegistrationInspireViewModelImpl,
    private val factory: ViewModelFactory,
) : FlowCollector<RegistrationInspireViewState> {
    /**
     * Processes incoming ViewState emissions.
     *
     * For each emission, this method:
     * 1. Extracts error from [ShowConditions] (only state that can have errors)
     * 2. Maps each error type to a localized message
     * 3. Displays a dialog for the first error type that has a message
     * 4. Clears the current dialog if there is no such error
     *
     * @param result The latest ViewState emitted by the upstream flow
     */
    private suspend fun handleResult(result: RegistrationInspireViewState) {
        // Only ShowConditions state can have errors
        val error = (result as? ShowConditions)?.error

        // Types are checked in list order. A null error or an empty list skips the loop and clears
        // the dialog below.
        error?.types?.forEach { type ->
            val errorMessage = when (type) {
                RegistrationInspireErrorData.ErrorType.INVALID_CARD -> viewModel.i18N.translate(
                    TranslationKey.UR_INSPIRE_ERR_11_CARD_DOES_NOT_MATCH
                )

                // The wording depends on the user type read at this moment; INSCRIT and UNKNOWN
                // share the generic message.
                RegistrationInspireErrorData.ErrorType.UNKNOWN_ERROR -> viewModel.i18N.translate(
                    when (viewModel.userType.value) {
                        RegistrationInspireViewModelImpl.UserType.INITIE -> TranslationKey.REGISTRATION_INSPIRE_ERROR_UNKNOWN_INITIE
                        RegistrationInspireViewModelImpl.UserType.INSCRIT, RegistrationInspireViewModelImpl.UserType.UNKNOWN -> TranslationKey.REGISTRATION_INSPIRE_ERROR_UNKNOWN
                    }
                )

                else -> null
            }

            // Only the first type that maps to a message shows a dialog. Later types are ignored
            // for this emission.
            errorMessage?.let {
                viewModel.currentDialog.value = factory.dialogViewModel(
                    dialogNavigationData = DialogNavigationData(
                        icon = ImageAsset.DialogInspireBubble,
                        message = it,
                        buttons = listOf(
                            DialogButtonData(
                                DialogButtonContent(
                                    text = viewModel.i18N.translate(TranslationKey.BUTTON_OK),
                                    style = DialogButtonStyle.NORMAL
                                )
                            ) {
                                // The click does not clear currentDialog itself. The dialog is
                                // replaced or cleared only when a later state reaches this
                                // collector.
                                dismissErrorDialog(viewModel)
                            }
                        )
                    ),
                    coroutineScope = viewModel.coroutineScope,
                )
                // Returning skips the clearing below, so the dialog just set stays visible.
                return
            }
        }
        // Reached when no type produced a message, so a dialog left from an earlier state is
        // removed.
        viewModel.currentDialog.value = null
    }

    /**
     * Flow collection entry point that delegates to [handleResult].
     *
     * This method is called for each emission from the upstream Flow and delegates processing
     * to the private [handleResult] method.
     *
     * @param value The ViewState emitted by the upstream flow
     */
    override suspend fun emit(value: RegistrationInspireViewState) {
        handleResult(value)
    }

    /**
     * Dismisses the currently displayed error dialog.
     *
     * Calls [viewModel.useCase.dismissError()].
     *
     * @param viewModel The view model managing dialog state and UseCase coordination
     */
    private fun dismissErrorDialog(viewModel: RegistrationInspireViewModelImpl) {
        viewModel.useCase.dismissError()
    }
}
