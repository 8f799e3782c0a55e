/*
 * Read access to a drop-down's options, selected option, change action and background image, plus
 * the one writer, which sets the selection.
 */
package app.fields;

import app.click.ClickAction;
import app.ui.holder.PropertyHolder;
import app.images.ImageSource;

import java.util.List;

public interface DropDownState extends PropertyHolder {

  List<DropDownOption> getDropDownOptions();

  DropDownOption getSelectedOption();

  ClickAction getOnSelectedOptionChanged();

  void setSelectedOption(DropDownOption option);

  ImageSource getBackgroundImage();
}
