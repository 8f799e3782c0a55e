/*
 * Hosts a Compose password dialog in a DialogFragment whose validator, translator and success
 * callback come from configure, which must run before the fragment is shown. These values live
 * only in fields, so a fragment recreated from saved state has none and closes itself in onCreate.
 */
package app.ui3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import i18n.Translator
import passwordcheck.PasswordValidator

internal class PasswordDialogFragment : DialogFragment() {
    private var validator: PasswordValidator? = null
    private var source: Translator? = null
    private var onSuccess: (() -> Unit)? = null

    fun configure(
        validator: PasswordValidator,
        source: Translator,
        onSuccess: () -> Unit
    ) {
        this.validator = validator
        this.source = source
        this.onSuccess = onSuccess
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Local copies allow smart casts of the mutable fields; if either is null, the
            // composition shows nothing.
            val v = validator
            val s = source
            if (v != null && s != null) {
                showPasswordDialog(
                    validator = v,
                    localizationManager = s,
                    okClickCallback = {
                        onSuccess?.invoke()
                        dismiss()
                    },
                    cancelClickCallback = {
                        dismiss()
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog; only the OK and cancel
        // callbacks dismiss it, with OK calling onSuccess first.
        isCancelable = false
        if (savedInstanceState != null && validator == null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves the composable to draw its own surface.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        return dialog
    }
}
