/*
 * A LinearLayout that inflates a simple item layout and offers static binding adapters for its
 * title, description and icon. The text binders translate a LocaleHolder and leave the text
 * unchanged when the value is null. The two conditional image binders split on
 * LanguageIcons.isEnglish for the view's injected translator, so of the two only one sets the icon
 * at a time. The init block injects members before the binding is inflated, because initializers
 * run in declaration order.
 */
package com.norvabex.android.myoffers

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.SimpleItemBinding
import i18n.LocaleHolder
import i18n.Translator
import app.resources4.AppScope
import javax.inject.Inject
import app.util.LanguageIcons

class MyOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmStatic
        fun bindTitle(myOfferView: MyOfferView, value: LocaleHolder?) {
            bindText(myOfferView.binding.myOffersTitle, value)
        }

        @JvmStatic
        fun bindDescription(myOfferView: MyOfferView, value: LocaleHolder?) {
            bindText(myOfferView.binding.myOffersDescription, value)
        }

        @JvmStatic
        fun bindImage(myOfferView: MyOfferView, image: Drawable?) {
            myOfferView.binding.iconView.setImageDrawable(image)
        }

        @JvmStatic
        fun bindImageIfLocalized(myOfferView: MyOfferView, image: Drawable?) {
            val languageIcon = LanguageIcons.isEnglish(myOfferView.localizedStringSource)
            if (languageIcon) {
                myOfferView.binding.iconView.setImageDrawable(image)
            }
        }

        @JvmStatic
        fun bindImageIfNotLocalized(myOfferView: MyOfferView, image: Drawable?) {
            val languageIcon = !LanguageIcons.isEnglish(myOfferView.localizedStringSource)
            if (languageIcon) {
                myOfferView.binding.iconView.setImageDrawable(image)
            }
        }

        private fun bindText(textView: TextView, value: LocaleHolder?) {
            // The translator is looked up from the app scope on every call instead of using the
            // view's injected field.
            val localizedStringsSource = AppScope.get().get(Translator::class.java)
            if (value != null) {
                textView.text = localizedStringsSource.translate(value)
            }
        }
    }

    @Inject
    lateinit var localizedStringSource: Translator

    init {
        AppScope.get().injectMembers(this)
    }

    /**
     * Inflated with this view as parent and attached at once, after member injection in init.
     */
    private val binding = SimpleItemBinding.inflate(LayoutInflater.from(context), this, true)
}
