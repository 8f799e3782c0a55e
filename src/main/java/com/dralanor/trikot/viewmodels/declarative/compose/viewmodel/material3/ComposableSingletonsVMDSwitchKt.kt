package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import g0.w3_2

object ComposableSingletonsVMDSwitchKt {
    /**
     * Draws nothing for VMDNoContent.
     */
    internal val lambda1: @Composable w3_2.(VMDNoContent) -> Unit =
        { }

    /**
     * Displays the content's text unchanged using Material3 Text.
     */
    internal val lambda2: @Composable w3_2.(VMDTextContent) -> Unit =
        { Text(it.text) }
}
