/*
 * Chooses the English or French product icon from the translator's locale.
 */
package app.util;

import app.model.AssetKey;
import i18n.Translator;

public final class LanguageIcons {

	public static AssetKey getIcon(Translator i18n) {
		if (LanguageIcons.isEnglish(i18n)) {
			return AssetKey.ICN_PRODUCT_IP_EN;
		}
		return AssetKey.ICN_PRODUCT_IP_FR;
	}

	public static Boolean isEnglish(Translator i18n) {
		String locale = i18n.getLocale();
		if (locale != null) {
			// Only the exact text "en" counts as English; "en_CA" or null gives French.
			return "en".equals(locale);
		}
		return false;
	}
}
