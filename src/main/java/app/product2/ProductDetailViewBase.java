package app.product2;

import binder.ComponentBinder;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.model4.Item;
import item.ItemModel;
import app.model.ProductDetails2;

/**
 * Base for views that bind ProductDetails2 and expose a points bubble and an item.
 */
public abstract class ProductDetailViewBase extends ValueHolder<ProductViewListener> implements Model, ItemModel, ComponentBinder<ProductDetails2> {
    public abstract AbstractPointsBubbleModel getPointsBubble();
    public abstract Item getItem();
}
