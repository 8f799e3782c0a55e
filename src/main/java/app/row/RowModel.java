/*
 * Getters a row exposes on top of PropertyHolder; Row answers each one from its property scope.
 */
package app.row;

import app.images.ImageSource;
import app.ui.holder.PropertyHolder;
import app.click.ClickAction;

public interface RowModel extends PropertyHolder {
    Boolean isSelected();
    ImageSource getImageResource();
    ClickAction getTap();
    String getTitle();
    ImageSource getBackgroundImageResource();
}
