package com.norvabex.mobile.common.viewmodels.shared

import app.navigation2.TransitionHost

interface CloseableNavigation : TransitionHost {
    /**
     * WebBannerNavigation extends this, so its hosts must provide close.
     */
    fun close()
}
