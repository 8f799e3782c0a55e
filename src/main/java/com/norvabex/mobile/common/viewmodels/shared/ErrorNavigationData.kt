/*
 * Holds an optional title, message and suspending refresh action for navigating to an error.
 * create() gives one with all three set to null.
 */
package com.norvabex.mobile.common.viewmodels.shared

data class ErrorNavigationData(
    val initialTitle: String? = null,
    val initialMessage: String? = null,
    val refreshAction: (suspend () -> Unit)? = null,
) {
    companion object {
        fun create() = ErrorNavigationData()
    }
}
