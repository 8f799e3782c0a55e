/*
 * Product card contract: holds a ProductListener, binds from a PositionedProduct, and exposes the
 * resulting ProductItem.
 */
package productdetail;

import app.dialog.ValueHolder;
import binder.ComponentBinder;
import item.ItemModel;

public abstract class ProductBase extends ValueHolder<ProductListener> implements ItemModel, ComponentBinder<PositionedProduct> {
    public abstract ProductItem getProduct();
}
