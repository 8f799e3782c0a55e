package com.norvabex.mobile.common.viewmodels.shared

/**
 * What the screen showing a ListErrorsMessageViewModel does when its dismiss button is tapped.
 */
interface ListErrorsMessageNavigationDelegate {
    fun dismissAction()
}
