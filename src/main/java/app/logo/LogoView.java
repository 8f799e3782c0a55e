/*
 * An ItemModel that also exposes the logo as a BindableComponent.
 */
package app.logo;

import app.ui.properties.BindableComponent;

import item.ItemModel;

public interface LogoView extends ItemModel {
    BindableComponent getLogoImage();
}
