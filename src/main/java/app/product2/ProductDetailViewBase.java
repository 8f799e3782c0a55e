package app.product2;

import binder.ComponentBinder;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.model4.Item;
import item.ItemModel;
import app.model.MagentoProductBase;

/**
 * Base for views that bind MagentoProductBase and expose a points bubble and an item.
 */
public abstract class ProductDetailViewBase extends ValueHolder<ProductViewListener> implements Model, ItemModel, ComponentBinder<MagentoProductBase> {
    public abstract AbstractPointsBubbleModel getPointsBubble();
    public abstract Item getItem();
}
