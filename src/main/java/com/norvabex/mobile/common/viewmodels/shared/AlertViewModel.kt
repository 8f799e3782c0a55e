/*
 * Declares what an alert shows and does: a title, a message, an icon and a suspending action.
 */
package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel

abstract class AlertViewModel : NavigableViewModel<TransitionHost>() {
    abstract val title: String

    abstract val message: String

    abstract val icon: IconModel

    abstract val onAction: suspend () -> Unit
}
