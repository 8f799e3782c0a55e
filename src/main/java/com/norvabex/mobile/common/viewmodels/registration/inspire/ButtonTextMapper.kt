package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps user type changes to the confirm button text.
 *
 * This collector transforms each incoming user type emission:
 * 1. Maps UserType to button text key using [buttonTextKey]
 * 2. Translates the button text using [viewModel.i18N]
 * 3. Wraps in [ViewModelContent.Default] and emits
 *
 * @property collector The downstream flow collector that receives translated button text
 * @property viewModel The view model providing i18n and the button text key
 */
internal class ButtonTextMapper(
    private val collector: FlowCollector<ViewModelContent.Default>,
    private val viewModel : RegistrationInspireViewModelImpl
) : FlowCollector<RegistrationInspireViewModelImpl.UserType> {
    override suspend fun emit(value : RegistrationInspireViewModelImpl.UserType ) {
        // The mapping from user type to key lives in viewModel.buttonTextKey. Translation runs on
        // every user type emission.
        val buttonText = viewModel.i18N.translate(with(viewModel) { value.buttonTextKey() })
        val textContent = ViewModelContent.Default(buttonText)
        // One text value is emitted per user type, including repeated values.
        collector.emit(textContent)
    }
}
