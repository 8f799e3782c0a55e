/*
 * Read side of one card-face overlay: optional focus rect, logo image and background image.
 */
package app.cameraui;

import app.model.Rectangle;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import reactive3.OptionalValue;

public interface OverlayState extends ItemModel {
    OptionalValue<Rectangle> getFocusRect();
    BindableComponent getLogoImage();
    BindableComponent getBackgroundImage();
}
