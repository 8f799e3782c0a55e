package com.norvabex.mobile.common.viewmodels.shared


interface DismissibleViewModel : TransitionHost {
    /**
     * Hosts implementing this must handle dismissal themselves.
     */
    fun dismissAction()
}
