package app.review3;

import app.model.ProductDetails2;
import textview.TextModel;
import app.ui.form.ImageItemBase;
import item.ItemModel;
import binder.ComponentBinder;

/**
 * Header item bound from ProductDetails2, exposing a rating image and a title.
 */
public interface ReviewHeaderView extends ItemModel, ComponentBinder<ProductDetails2> {
    ImageItemBase getRating();
    TextModel getTitle();
}
