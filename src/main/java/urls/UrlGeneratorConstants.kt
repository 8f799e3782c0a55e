package urls

import com.soywiz.klock.KlockLocale
import com.soywiz.klock.locale.french

/**
 * The locale the previews format dates in: French, the language StubLanguageProvider gives them.
 */
object UrlGeneratorConstants {
    val locale: KlockLocale = KlockLocale.french
}
