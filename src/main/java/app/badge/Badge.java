/*
 * Badge item model that adds an image and its own loading indicator to ItemModel.
 */
package app.badge;

import app.ui.form.ImageItemBase;
import item.ItemModel;

public interface Badge extends ItemModel {

    ImageItemBase getImage();

    ItemModel getLoadingIndicator();

}
