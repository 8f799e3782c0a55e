package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapper that tracks the button label based on user type state.
 *
 * Responsibilities:
 * - Transforms the user type into the button text key
 * - Translates button text using i18n
 */
internal class ButtonTextFlow(
    private val upstream: Flow<RegistrationInspireViewModelImpl.UserType>,
    private val viewModel: RegistrationInspireViewModelImpl,
) : Flow<ViewModelContent.Default> {
    /**
     * Each collection wraps the collector in a new ButtonTextMapper, giving one translated label
     * per upstream user type.
     */
    override suspend fun collect(collector: FlowCollector<ViewModelContent.Default>) {
        upstream.collect(ButtonTextMapper(collector, viewModel))
    }
}
