/*
 * Pairs a dialog button's text with its style as declarative content.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

data class DialogButtonContent(
    val text: String,
    val style: DialogButtonStyle
) : VMDContent
