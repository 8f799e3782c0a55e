/*
 * Exposes a text field's text, placeholder, maximum length, start and end images, text color
 * provider, return key type and focus and return-key actions. It adds a text setter and extends
 * PropertyHolder.
 */
package textfield;

import app.click.ClickAction;
import app.images.ImageSource;
import delay.DelayProvider;
import app.ui.holder.PropertyHolder;

public interface TextFieldPeer extends PropertyHolder {

  void setText(String newValue);

  Integer getMaximumLength();

  String getPlaceholderText();

  String getText();

  ClickAction getFocusLost();

  ClickAction getReturnKeyTapped();

  ReturnKeyType getReturnKeyType();

  ImageSource getStartImage();

  DelayProvider getTextColor();

  ImageSource getEndImage();

  ClickAction getFocusGained();
}
