package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

/**
 * What a declarative button shows.
 */
sealed class ButtonContent : VMDContent {
    data class Text(val text: String) : ButtonContent()
}
