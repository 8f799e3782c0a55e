/*
 * Translates holder tags using a bundle built from a parsed text source. loadFromStream reads all
 * bytes, decodes them as UTF-8 and passes the text to loadFromString. That parses it and calls
 * setSource, which builds the bundle and rebuilds the set of available locales. A source must be
 * loaded before setLocale, because locale validation and lookup both read the bundle and the
 * locale set.
 */
package i18n;

import app.response.ParsedResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util2.Preconditions;
import scratch.configuration.ScratchConfiguration;
import translation.TranslationBundle;
import translation.TranslationBundleFactory;

public class JsonTranslator extends AbstractTranslator {

  private TranslationBundle bundle;
  private Set<String> availableLocales;

  /**
   * The available locales are the union of the locale keys under every tag, so a locale present
   * for even one tag counts as available.
   */
  private void indexLocales() {
    availableLocales = new HashSet<>();
    Collection<Map<String, String>> translationSets = Preconditions.checkNotNull(bundle).getTranslations().values();
    for (Map<String, String> set : translationSets) {
      Set<String> keySet = set.keySet();
      availableLocales.addAll(keySet);
    }
  }

  @Override
  public String lookup(String locale, LocaleHolder localeHolder, Object... args) {
    // Translations are keyed by the holder's tag first, then by locale.
    Map<String, String> translations = Preconditions.checkNotNull(bundle).getTranslations().get(localeHolder.getLocaleTag());
    if (translations != null) {
      String localeText = translations.get(locale);
      if (localeText != null) {
        // The stored text is used as a format pattern, so "Hi %s" with argument "Ann" gives "Hi
        // Ann".
        return String.format(localeText, args);
      }
    }
    // An unknown tag or a missing locale entry yields a placeholder such as "{missing translation
    // greeting}" instead of throwing.
    return String.format("{missing translation %s}", localeHolder.getLocaleTag());
  }

  @Override
  public Set<String> getAvailableLocales() {
    return Collections.unmodifiableSet(Preconditions.checkNotNull(availableLocales));
  }

  public void setSource(ParsedResponse parsedResponse) {
    bundle = TranslationBundleFactory.fromObject(parsedResponse.getObject());
    indexLocales();
  }

  public void loadFromStream(InputStream inputStream) {
    InputStream in = new BufferedInputStream(inputStream);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int c;
      // Bytes are collected whole before decoding, so multi-byte UTF-8 characters are never split
      // across reads.
      while ((c = in.read()) != -1) {
        out.write(c);
      }
      loadFromString(out.toString("utf8"));
    } catch (IOException e) {
      // Read failures are rethrown unchecked, so callers need no IOException handling.
      throw new RuntimeException(e);
    } finally {
      try {
        // Closing the buffered wrapper also closes the caller's stream.
        in.close();
      } catch (IOException e) {
        // close failures are ignored
      }
    }
  }

  public void loadFromString(String source) {
    // Parses through the parser from the scratch configuration and replaces any previously loaded
    // bundle.
    setSource(ScratchConfiguration.getCalendarProvider().parse(source));
  }
}
