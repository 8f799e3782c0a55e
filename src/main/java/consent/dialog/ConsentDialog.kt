package consent.dialog

import android.content.Context
import app.di4.ResourceKey
import app.resources4.AppScope
import app.ui.binding2.RoundedButtonItemBinding
import app.ui3.BindingDialog
import i18n.Translator
import viewutil.TextViewUtils

/**
 * Asks to confirm a change of language, worded in the language asked about. The button approves;
 * the text choice below it, back press and outside touches decline. Either answer closes it.
 */
class ConsentDialog(context: Context, private val model: ConsentDialogBase) :
    BindingDialog<RoundedButtonItemBinding>(context, RoundedButtonItemBinding::inflate) {

    init {
        val translator = AppScope.get().get(Translator::class.java)
        val language = model.args.language
        with(contentBinding) {
            TextViewUtils.setText(captionText, translator.lookup(language, ResourceKey.SETTINGS_LANGUAGE_CONFIRM_TITLE))
            TextViewUtils.setText(subtitleText, translator.lookup(language, ResourceKey.SETTINGS_LANGUAGE_WARNING_MESSAGE))
            actionButton.setLabel(translator.lookup(language, ResourceKey.ACCEPT))
            titleText.text = translator.lookup(language, ResourceKey.CANCEL)
            actionButton.setOnClickListener {
                dismiss()
                model.approve()
            }
            titleText.setOnClickListener { cancel() }
        }
        setOnCancelListener { model.decline() }
    }
}
