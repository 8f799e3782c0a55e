package checkoutflow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui3.BindingDialog
import i18n.Translator
import javax.inject.Inject

/**
 * A binding dialog with a translator; ServiceAndComponentInjector sets the translator, then the BindingDialog fields.
 */
abstract class ServiceAndComponent<T : ViewBinding>(
    context: Context,
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
    topImageResource: Int? = null
) : BindingDialog<T>(context, bindingInflater, topImageResource) {
    @Inject
    lateinit var translator: Translator
}
