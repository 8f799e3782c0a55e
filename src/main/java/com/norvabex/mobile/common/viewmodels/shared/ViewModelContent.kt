/*
 * Models view content in three cases: success text with an optional image, plain default text, or
 * no content.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor

sealed interface ViewModelContent : VMDContent {
    data class Success(val text: String, val image: VMDImageDescriptor?) : ViewModelContent

    data class Default(val text: String) : ViewModelContent
    object EmptyContent : ViewModelContent
}
