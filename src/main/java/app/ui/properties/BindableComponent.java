/*
 * An ItemModel that also exposes an image source, as ImageComponent does.
 */
package app.ui.properties;

import item.ItemModel;
import app.images.ImageSource;

public interface BindableComponent extends ItemModel {
    ImageSource getImageResource();
}
