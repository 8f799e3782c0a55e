package app.ui.properties;

import item.ItemModel;
import app.resources5.ImageResource;

/**
 * Item model that also exposes the image resource it displays.
 */
public interface BindableComponent extends ItemModel {
    ImageResource getImageResource();
}
