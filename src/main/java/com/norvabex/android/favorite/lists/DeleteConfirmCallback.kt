package com.norvabex.android.favorite.lists

import app.injection8.YesNoDialog

/**
 * Runs onDelete only on Yes; No closes without any action.
 */
class DeleteConfirmCallback(
    private val onDelete: () -> Unit // Function to execute upon confirmation
) : YesNoDialog.YesNoListener {

    override fun onYes() {
        // Call the provided function when "Yes" is clicked
        onDelete()
    }

    override fun onNo() {
        // Do nothing on "No"
    }
}
