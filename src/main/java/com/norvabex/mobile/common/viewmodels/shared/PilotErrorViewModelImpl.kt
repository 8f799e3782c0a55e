package com.norvabex.mobile.common.viewmodels.shared

import app.resources5.ImageResource
import buttons.ButtonModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows the messages one a line; the close button asks the screen's view model to dismiss the
 * banner.
 */
class PilotErrorViewModelImpl(
    messages: List<String>,
    viewModelsToRefresh: DismissibleViewModel,
) : PilotErrorViewModel {
    override val icon = PilotErrorViewModel.Icon(ImageResource.Warning)
    override val message = messages.joinToString("\n")
    override val button = ButtonModel(
        content = MutableStateFlow(PilotErrorViewModel.Icon(ImageResource.Close)),
        action = viewModelsToRefresh::dismissAction,
    )
}
