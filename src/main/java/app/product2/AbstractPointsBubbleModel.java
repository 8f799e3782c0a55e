package app.product2;

import app.dialog.ValueHolder;
import app.row.RowModel;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import binder.ComponentBinder;
import item.ItemModel;
import java.util.List;
import product.topPick.HeaderViewModel;
import product.topPick.TopPicksListener;
import reactive3.Observable;

/**
 * Read contract for a top-picks section that holds a ProductViewListener value and is bound from
 * ProductWithExtras. The count is exposed as an Observable so it can be watched rather than read
 * once.
 */
public abstract class AbstractPointsBubbleModel extends ValueHolder<ProductViewListener> implements ItemModel, ComponentBinder<ProductWithExtras>, TopPicksListener {
    public abstract ItemModel getContentContainer();
    public abstract TextModel getCountLabel();
    public abstract TextModel getTitleLabel();
    public abstract ItemModel getErrorView();
    public abstract void loadNextPage();
    public abstract TextModel getSubtitle();
    public abstract List<HeaderViewModel> getTopPicks();
    public abstract ItemModel getLoadingIndicator();
    public abstract RowModel getViewAllButton();
    public abstract Observable<Integer> getTopPicksCount();
    public abstract BindableComponent getLogo();
}
