/*
 * Supplies the tag under which a translator finds localized text.
 */
package i18n;

public interface LocaleHolder {

  String getLocaleTag();
}
