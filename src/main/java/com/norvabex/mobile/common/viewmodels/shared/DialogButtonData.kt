package com.norvabex.mobile.common.viewmodels.shared

/**
 * One dialog button: what it shows and what a tap runs.
 */
data class DialogButtonData(
    val content: DialogButtonContent,
    val action: () -> Unit
)
