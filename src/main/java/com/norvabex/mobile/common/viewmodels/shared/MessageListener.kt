/*
 * Single-method callback through which a message string is passed on to be shown.
 */
package com.norvabex.mobile.common.viewmodels.shared

interface MessageListener {
    fun showMessage(message: String)
}
