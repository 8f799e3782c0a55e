/*
 * Picks the English drawable when LanguageIcons reports the translator as English, otherwise the
 * French one.
 */
package app.ui.extensions

import android.widget.ImageView
import app.util.LanguageIcons
import i18n.Translator

fun ImageView.setLocalizedImageResource(stringSource: Translator, resourceIdEn: Int, resourceIdFr: Int) {
    setImageResource(if (LanguageIcons.isEnglish(stringSource)) resourceIdEn else resourceIdFr)
}
