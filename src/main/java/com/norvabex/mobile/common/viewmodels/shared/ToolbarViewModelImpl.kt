/*
 * Toolbar implementation that takes every value through its constructor. Only the title is
 * required. The suffix defaults to a flow holding null, and each button defaults to null.
 */
package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import icons.IconModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ToolbarViewModelImpl(
    override val title: StateFlow<String>,
    override val titleSuffix: StateFlow<String?> = MutableStateFlow(null),
    override val leftButton: ButtonModel<IconModel>? = null,
    override val rightButton: ButtonModel<IconModel>? = null,
    override val secondRightButton: ButtonModel<IconModel>? = null,
) : ToolbarViewModelBase()
