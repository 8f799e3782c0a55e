/*
 * Marked with @Marker, BaseRecord only forwards its Translator to ResponseErrorHandler.
 */
package app.model;

import annotations.Marker;
import i18n.Translator;

@Marker
public class BaseRecord extends ResponseErrorHandler {

  public BaseRecord(Translator translator) {
    super(translator);
  }
}
