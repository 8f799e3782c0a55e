/*
 * Callback fired when a popup's close action is taken.
 */
package app.injection8

interface PopupListener {
    fun onClose()
}
