/*
 * Navigation delegate a dialog calls to close itself or open a URL.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface DialogNavigationDelegate : VMDNavigationDelegate {

    fun close()
    fun openUrl(url: String)
}
