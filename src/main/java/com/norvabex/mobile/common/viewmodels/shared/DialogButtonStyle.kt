/*
 * The two styles a dialog button can take: cancel or normal.
 */
package com.norvabex.mobile.common.viewmodels.shared

enum class DialogButtonStyle {
    CANCEL,
    NORMAL
}
