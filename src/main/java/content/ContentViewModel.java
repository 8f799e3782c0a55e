package content;

import app.cart.ItemViewModel;
import item.ItemModel;
import textview.TextModel;

import java.util.List;

/**
 * A purchase-profile category: its title row (item_purchase_profile_category_header) and the
 * property rows under it, made from ContentViewModelParams.
 */
public abstract class ContentViewModel implements ItemModel {

    public abstract TextModel getTitle();

    public abstract List<ItemViewModel> getProperties();
}
