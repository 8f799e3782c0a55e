package app.model4;

import app.scope.Icon;
import java.io.Serializable;

/**
 * Texts and icons for the gift card dialog; type() comes from Typed.
 */
public interface GiftCardDialogContent extends Serializable, Typed {
  String getWarningText();

  String getFindPinText();

  Icon getWarningIcon();

  String getHelpText();

  String getTitle();

  String getWarningTitle();

  Icon getTopIcon();

  Icon getHelpIcon();

  String getHelpTitle();

  String getButtonText();
}
