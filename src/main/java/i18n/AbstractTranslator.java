/*
 * Keeps the selected locale for a Translator and routes translate() to the subclass lookup() with
 * that locale. A locale is accepted only if the subclass lists it as available, so a subclass must
 * be able to report its locales before either setter is called.
 */
package i18n;

import java.util.Locale;

public abstract class AbstractTranslator implements Translator {

  protected String currentLocale;

  public AbstractTranslator() {
  }

  @Override
  public String translate(LocaleHolder localeHolder, Object... args) {
    // Translating before any locale has been set fails here instead of looking up a null locale.
    if (currentLocale == null) {
      throw new IllegalStateException(
          "Current Locale must be set prior.");
    }
    return lookup(currentLocale, localeHolder, args);
  }

  @Override
  public String getLocale() {
    return currentLocale;
  }

  @Override
  public void setLocale(String locale) {
    if (!getAvailableLocales().contains(locale)) {
      throw new IllegalArgumentException("Locale not in available locales list.");
    }
    this.currentLocale = locale;
  }

  public void setLocaleWithFallback(String fallbackLocale) {
    // Only the bare language code is tried, e.g. "en" for an en_US default, so available locales
    // must include plain language codes to match.
    String defaultLanguage = Locale.getDefault().getLanguage();
    if (getAvailableLocales().contains(defaultLanguage)) {
      this.currentLocale = defaultLanguage;
    } else if (getAvailableLocales().contains(fallbackLocale)) {
      this.currentLocale = fallbackLocale;
    } else {
      throw new IllegalArgumentException("Locale not in available locales list.");
    }
  }
}
