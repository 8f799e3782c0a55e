/*
 * YesNoListener whose answers do nothing; it is open so subclasses can override only onYes or only
 * onNo.
 */
package app.ui.list

import app.injection8.YesNoDialog

open class NoOpCallbacks : YesNoDialog.YesNoListener {
    override fun onNo() {

    }

    override fun onYes() {

    }
}
