package app.ui.properties;

import app.model.ItemModel;
import app.scope.ImageResource;

/**
 * Item model that also exposes the image resource it displays.
 */
public interface BindableComponent extends ItemModel {
    ImageResource getImageResource();
}
