package app.myoffers2;

import app.dialog.ValueHolder;
import item.ItemModel;
import app.row.RowModel;
import textview.TextModel;
import app.ui.properties.BindableComponent;

/**
 * Abstract Inspire header model. It also holds a IxneLixListener value, whose onAction()
 * the purchase profile button handler calls.
 */
public abstract class InspireOffersView extends ValueHolder<IxneLixListener> implements ItemModel {

    //region properties

    public abstract BindableComponent getInspireLogo();

    public abstract TextModel getInspireTitle();

    public abstract TextModel getInspireSubtitle();

    public abstract TextModel getPointsValue();

    public abstract TextModel getPointsLabel();

    public abstract TextModel getDollarsValue();

    public abstract TextModel getDollarsLabel();

    public abstract RowModel getIxneLixButton();

    public abstract TextModel getUserSegment();

    /**
     * Primitive boolean. InspireOffersViewImpl unboxes it from a stored Boolean.
     */
    public abstract boolean shouldDisplayBalance();

    //endregion properties

    public abstract void loadData();
}
