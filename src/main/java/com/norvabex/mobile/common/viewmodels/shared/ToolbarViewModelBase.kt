/*
 * Toolbar view-model contract with optional left, right and second-right icon buttons. The title
 * and a nullable suffix are exposed as state flows.
 */
package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import icons.IconModel
import kotlinx.coroutines.flow.StateFlow

abstract class ToolbarViewModelBase : NavigableViewModel<TransitionHost>() {
    abstract val leftButton: ButtonModel<IconModel>?

    abstract val rightButton: ButtonModel<IconModel>?

    abstract val secondRightButton: ButtonModel<IconModel>?

    abstract val title: StateFlow<String>

    abstract val titleSuffix: StateFlow<String?>

}
