package app.review3;

import app.model.MagentoProductBase;
import textview.TextModel;
import app.ui.form.ImageItemBase;
import item.ItemModel;
import binder.ComponentBinder;

/**
 * Header item bound from MagentoProductBase, exposing a rating image and a title.
 */
public interface ReviewHeaderView extends ItemModel, ComponentBinder<MagentoProductBase> {
    ImageItemBase getRating();
    TextModel getTitle();
}
