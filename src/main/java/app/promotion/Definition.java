/*
 * Serializable promotion definition with French and English variants of a label, title, short
 * description and long description.
 */
package app.promotion;

import java.io.Serializable;

public interface Definition extends Serializable {
  String getLabelFr();
  String getLabelEn();
  String getTitleFr();
  String getTitleEn();
  String getDescriptionShortFr();
  String getDescriptionShortEn();
  String getDescriptionLongFr();
  String getDescriptionLongEn();
}
