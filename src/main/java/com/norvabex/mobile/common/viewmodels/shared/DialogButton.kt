/*
 * Pairs a dialog button's content with the callback run on tap.
 */
package com.norvabex.mobile.common.viewmodels.shared

data class DialogButton(
    val content: DialogButtonContent,
    val action: () -> Unit
)
