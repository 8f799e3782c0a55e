/*
 * Keeps two composable BoxScope lambdas as single shared instances, one per content type.
 */
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import androidx.compose.foundation.layout.BoxScope

object ComposableSingletonsVMDCheckboxKt {
    /**
     * Draws nothing, leaving the box empty.
     */
    internal val lambda1: @Composable BoxScope.(VMDNoContent) -> Unit =
        { }

    /**
     * Renders the content's text with default material3 Text styling.
     */
    internal val lambda2: @Composable BoxScope.(VMDTextContent) -> Unit =
        { Text(it.text) }
}
