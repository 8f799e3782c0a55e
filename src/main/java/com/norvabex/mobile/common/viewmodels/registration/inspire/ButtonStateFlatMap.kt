package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.ShowConditions

/**
 * Maps the registration state to the content of the confirmation button.
 *
 * Responsibilities:
 * - Emits empty content while the conditions state is loading
 * - Otherwise emits the button text for the current user type
 */
internal class ButtonStateFlatMap(private val viewModel : RegistrationInspireViewModelImpl) {
    /**
     * Returns a new inner flow for each state, so the label source is chosen per state.
     */
    fun transform(state : RegistrationInspireViewState) : Flow<ViewModelContent> {
        // Show no content while loading
        return when (state) {
            is ShowConditions ->  {
                if(state.isLoading) {
                    // Emits a single EmptyContent and completes, hiding the label while loading.
                    flowOf(ViewModelContent.EmptyContent)
                } else {
                    // The label then follows userType changes for as long as this inner flow is
                    // collected.
                    ButtonTextFlow(viewModel.userType, viewModel)
                }
            }
            else -> ButtonTextFlow(viewModel.userType, viewModel)
        }
    }
}
