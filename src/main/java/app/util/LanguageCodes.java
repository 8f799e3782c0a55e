/*
 * Converts between Language values and integer codes: 1 for English, 2 for French.
 */
package app.util;

import user.profile.Language;

public final class LanguageCodes {

	public static Language languageFromCode(Integer code) {
		// Any other code, null included, maps to French.
		final boolean isEnglish = (code != null && code == 1);
		return (isEnglish) ? Language.ENGLISH : Language.FRENCH;
	}

	public static int languageToCode(Language lang) {
		switch (lang) {
		case ENGLISH:
			return 1;
		case FRENCH:
			return 2;
		default:
			throw new IllegalArgumentException("Unknown language: " + lang);
		}
	}

}
