/*
 * Dialog item model that is also observable by data binding and exposes a title string and a
 * message string.
 */
package app.dialog;

import androidx.databinding.Observable;
import item.ItemModel;

public interface DialogModel extends ItemModel, Observable {
    String getTitle();

    String getMessage();
}
