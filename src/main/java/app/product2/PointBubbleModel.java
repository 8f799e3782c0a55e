/*
 * Read side of a point bubble: a name, a text and three rectangle components, all bound from a
 * Portrait through ComponentBinder.
 */
package app.product2;

import app.model.Portrait;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import binder.ComponentBinder;
import item.ItemModel;

public interface PointBubbleModel extends ItemModel, ComponentBinder<Portrait> {
    BindableComponent getLeftRectangle();
    TextModel name();
    TextModel getText();
    BindableComponent getMiddleRectangle();
    BindableComponent getRightRectangle();
}
