/*
 * Provides one reusable composable lambda per content type, each run with a BoxScope receiver.
 */
package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import androidx.compose.foundation.layout.BoxScope

object ComposableSingletonsVMDSwitchKt {
    /**
     * Empty body, so VMDNoContent emits no UI.
     */
    internal val lambda1: @Composable BoxScope.(VMDNoContent) -> Unit =
        { }

    /**
     * Shows only the text field, with no styling beyond Text defaults.
     */
    internal val lambda2: @Composable BoxScope.(VMDTextContent) -> Unit =
        { Text(it.text) }
}
