package com.norvabex.mobile.common.viewmodels.shared

import app.resources5.ImageResource
import app.ui.components.StyledText
import buttons.ButtonModel

/**
 * What PilotDialogView shows: the favourite-list share and revoke dialogs' view models extend it.
 */
abstract class ProductViewData<N : ErrorViewState> : NavigableViewModel<N>() {
    abstract val title: String
    abstract val message: String
    abstract val primaryButton: ActionButtonState<String>

    /** Tappable text under the message; none unless a dialog gives one. */
    open val rulesText: ButtonModel<StyledText>? = null

    abstract val dialogStyle: ImageResource

    private var dismissButtonModel: ButtonModel<String>? = null

    /**
     * This is open so subclasses can supply a dismiss button. The base getter returns the private
     * backing model, which starts as null.
     */
    open val cancelButton: ButtonModel<String>?
        get() = dismissButtonModel
}
