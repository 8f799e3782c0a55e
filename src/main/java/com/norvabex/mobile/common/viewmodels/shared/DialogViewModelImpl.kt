/*
 * Builds a dialog's view model from navigation data: a local image for the icon, an optional
 * title, the message text and a list of buttons. All values are read once at construction.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import kotlinx.coroutines.CoroutineScope

class DialogViewModelImpl(
    dialogNavigationData: DialogNavigationData,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), DialogViewModel {
    override val icon = localImage(
        dialogNavigationData.icon
    )

    /**
     * When the navigation data has no title, this stays null rather than holding empty text.
     */
    override val title = dialogNavigationData.title?.let { localText ->
        text(
            localText
        )
    }

    override val message = text(
        dialogNavigationData.message
    )

    /**
     * Each entry in the navigation data becomes one button built with its content on the shared
     * scope, in the same order.
     */
    override val buttons = dialogNavigationData.buttons.map {
        VMDButtonViewModelImpl(coroutineScope, it.content).apply {
            setAction { it.action() }
        }
    }
}
