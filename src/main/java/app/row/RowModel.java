package app.row;

import app.resources5.ImageResource;
import app.ui.holder.PropertyHolder;
import app.click.ClickAction;

/**
 * isSelected is boxed; a Row made by its Builder starts with false.
 */
public interface RowModel extends PropertyHolder {
    Boolean isSelected();
    ImageResource getImageResource();
    ClickAction getTap();
    String getTitle();
    ImageResource getBackgroundImageResource();
}
