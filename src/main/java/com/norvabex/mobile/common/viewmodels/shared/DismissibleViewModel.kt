package com.norvabex.mobile.common.viewmodels.shared

import app.navigation2.TransitionHost

interface DismissibleViewModel : TransitionHost {
    /**
     * Hosts implementing this must handle dismissal themselves.
     */
    fun dismissAction()
}
