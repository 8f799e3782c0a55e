/*
 * Re-declares dismissAction from its parent interfaces so that implementers must provide it.
 */
package com.norvabex.mobile.common.viewmodels.shared


interface DismissibleViewModel : TransitionHost, ListErrorsMessageNavigationDelegate {
    override fun dismissAction()
}
