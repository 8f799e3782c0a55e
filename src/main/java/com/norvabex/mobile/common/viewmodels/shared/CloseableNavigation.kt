/*
 * Navigation contract that adds a single close request to TransitionHost.
 */
package com.norvabex.mobile.common.viewmodels.shared


interface CloseableNavigation : TransitionHost {
    fun close()
}
