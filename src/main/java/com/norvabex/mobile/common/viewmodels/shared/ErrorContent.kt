/*
 * Abstract error-screen view model whose image, title, message, button text and refresh action are
 * all nullable, so subclasses may leave any part out.
 */
package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel

abstract class ErrorContent : NavigableViewModel<ErrorViewState>() {

    abstract val image: IconModel?

    abstract val titleText: String?

    abstract val messageText: String?

    abstract val buttonText: ActionButtonState<String>?
    abstract val refreshAction: (suspend () -> Unit)?
}
