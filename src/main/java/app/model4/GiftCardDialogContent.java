/*
 * Read-only view of a gift-card dialog's titles, texts, button label and three icons, typed by
 * NoticeType through Typed; GiftCardDialog implements it.
 */
package app.model4;

import app.images.ImageSource;
import java.io.Serializable;

public interface GiftCardDialogContent extends Serializable, Typed {
  String getWarningText();

  String getFindPinText();

  ImageSource getWarningIcon();

  String getHelpText();

  String getTitle();

  String getWarningTitle();

  ImageSource getTopIcon();

  ImageSource getHelpIcon();

  String getHelpTitle();

  String getButtonText();
}
