/*
 * Contract for translation: choose a locale from the available set, then translate holders with
 * format arguments.
 */
package i18n;

import java.util.Set;

public interface Translator {

  String translate(LocaleHolder localeHolder, Object... args);

  String getLocale();

  String lookup(String locale, LocaleHolder localeHolder, Object...args);

  void setLocale(String locale);

  Set<String> getAvailableLocales();
}
