/*
 * Hosts the debug menu screen. It renders the Compose screen with a view model that Koin supplies,
 * and implements the DebugMenuView callbacks that turn the screen's requests into platform
 * actions: sharing a text through a share intent, asking for confirmation in a dialog and opening
 * a URL in a viewing activity. Other code launches it with the intent from createIntent.
 */
package com.norvabex.android.moreinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import com.dralanor.coffeeshop.util.IntentUtil
import app.debugmenu.DebugMenuView
import app.debugmenu.DebugMenuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.fragment.PilotActivity
import app.di2.DebugMenuView as DebugMenuScreen

class DebugMenuActivity :
    PilotActivity<DebugMenuViewModel, DebugMenuView>(),
    KoinComponent,
    DebugMenuView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DebugMenuActivity::class.java)
        }
    }

    @Composable
    override fun Content(viewModel: DebugMenuViewModel) {
        DebugMenuScreen(viewModel)
    }

    override fun showToken(text: String) {
        IntentUtil.sendSharingIntent(this, null, null, text)
    }

    override fun showConfirmDialog(
        title: String,
        message: String,
        confirmLabel: String?,
        cancelLabel: String?,
        onConfirm: () -> Unit,
    ) {
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            // onConfirm runs only from the positive button; the negative button has no listener,
            // so it just dismisses the dialog.
            setPositiveButton(confirmLabel) { _, _ ->
                onConfirm()
            }
            setNegativeButton(cancelLabel, null)
        }.show()
    }

    /**
     * Koin resolves this lazily on first access, which is through getScreenViewModel.
     */
    private val debugMenuViewModel: DebugMenuViewModel by viewModel()

    override fun getScreenViewModel(): DebugMenuViewModel = debugMenuViewModel

    override fun openUrl(url: String) {
        // If no installed activity handles the parsed URI, startActivity throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
