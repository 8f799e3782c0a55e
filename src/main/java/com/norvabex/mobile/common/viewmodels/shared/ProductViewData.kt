package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import ui.ButtonText
import ui.ImageState

abstract class ProductViewData<N : ErrorViewState> : NavigableViewModel<N>() {
    abstract val primaryLabel: String
    abstract val message: String
    abstract val actionButton: ActionButtonState<String>

    abstract val titleButton: ButtonModel<String>?

    abstract val imageState: ImageState

    private var dismissButtonModel: ButtonModel<ButtonText>? = null

    /**
     * This is open so subclasses can supply a dismiss button. The base getter returns the private
     * backing model, which starts as null.
     */
    open val dismissButton: ButtonModel<ButtonText>?
        get() = dismissButtonModel
}
