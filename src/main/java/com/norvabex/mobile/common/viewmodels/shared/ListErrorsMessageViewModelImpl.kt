/*
 * Shows a list of errors as one warning message with a close button. The errors live in a state
 * flow, and init binds both the hidden state and the message text to it, so setErrors updates the
 * banner on its own. Tapping dismiss forwards to the navigation delegate.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import app.resources5.ImageAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import weakcache.WeakPropertyFactory

class ListErrorsMessageViewModelImpl(
    errors: List<String>,
    private val title: String? = null,
    displaySingleError: Boolean = false,
    coroutineScope: CoroutineScope
) : DefaultErrorMessageViewModelImpl(
    leftIconInitialValue = VMDComponents.Image.local(ImageAsset.Warning, coroutineScope),
    messageInitialValue = VMDComponents.Text.empty(coroutineScope),
    dismissButtonInitialValue = VMDComponents.Button.withImage(ImageAsset.CloseError, coroutineScope),
    coroutineScope = coroutineScope
), ListErrorsMessageViewModel {

    private val errorsFlow = MutableStateFlow(errors)

    var navigationDelegate: ListErrorsMessageNavigationDelegate? by WeakPropertyFactory.create()

    init {
        // The banner is hidden whenever the list is empty.
        bindHidden(errorsFlow.map { it.isEmpty() })
        bindMessage(errorsFlow.map { errors ->
            val titleText = title ?: ""
            // With displaySingleError, only the first error is shown, the title is ignored, and an
            // empty list gives empty text. Otherwise, title "T" with errors ["A","B"] gives
            // "T\n\n• A \n• B \n".
            if (displaySingleError) text(errors.firstOrNull().orEmpty())
            else text(titleText + errors.joinToString(prefix = "\n\n", separator = "") { e -> "\u2022 $e \n" })
        })
        (dismissButton as? VMDButtonViewModelImpl<*>)?.setAction {
            // If no delegate is set, the tap does nothing.
            navigationDelegate?.dismissAction()
        }
    }

    override fun setErrors(newErrors: List<String>) {
        errorsFlow.value = newErrors
    }
}
