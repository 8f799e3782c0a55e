/*
 * Base for dialog view models exposing a title, description and nullable dismiss callback.
 */
package com.norvabex.mobile.common.viewmodels.shared


abstract class DialogViewModelBase : NavigableViewModel<TransitionHost>() {
    abstract val description: String

    abstract val onDismissed: (() -> Unit)?

    abstract val title: String
}
