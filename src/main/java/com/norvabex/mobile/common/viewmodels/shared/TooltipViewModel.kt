/*
 * Tooltip dialog model: title and description default to empty, callback to null.
 */
package com.norvabex.mobile.common.viewmodels.shared

class TooltipViewModel(
    override val title: String = "",
    override val description: String = "",
    override val onDismissed: (() -> Unit)? = null,
) : DialogViewModelBase()
