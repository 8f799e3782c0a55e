package app.promotion;

import java.io.Serializable;

/**
 * Dates are plain strings, and this interface enforces no format.
 */
public interface Display extends Serializable {
  String getStartDate();
  String getEndDate();
  String getLegalTextFr();
  String getLegalTextEn();
  String getShortLegalTextFr();
  String getShortLegalTextEn();
  String getVisualFr();
  String getVisualEn();
  String getTitleHrefFr();
  String getTitleHrefEn();
  String getDestinationPageFr();
  String getDestinationPageEn();
  String getDestinationUrlFr();
  String getDestinationUrlEn();
  String getTemplateType();
}
