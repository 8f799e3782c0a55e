package productdetail;

import app.model.MagentoProductBase;
import app.model4.Incentive;
import app.dialog.ValueHolder;
import app.row.RowModel;
import app.ui.form.ImageItemBase;
import app.ui.properties.BindableComponent;
import app.dispatch.NodeSource;
import app.product2.AvailabilityContract;
import binder.ComponentBinder;
import textview.TextModel;

/**
 * Product card contents bound from MagentoProductBase. ValueHolder holds the ProductCardView that
 * receives its events. ProductItemBase backs each getter with a differently named key; for
 * example, getPrice reads averageRating.
 */
public abstract class ProductItem extends ValueHolder<ProductCardView> implements NodeSource, ComponentBinder<MagentoProductBase> {
    public abstract TextModel getCaption();

    public abstract TextModel getDescription();

    public abstract TextModel getDetails();

    public abstract TextModel getExtra();

    public abstract ImageItemBase getImage();

    public abstract TextModel getLabel();

    public abstract Incentive getLink();

    public abstract BindableComponent getLogo();

    public abstract AvailabilityContract getPriceInfo();

    public abstract RowModel getPrompt();

    public abstract TextModel getSubtitle();

    public abstract BindableComponent getBadgeIcon();

    public abstract TextModel getFootnote();

    public abstract TextModel getHeading();

    public abstract ImageItemBase getThumbnail();

    public abstract Double getPrice();

    public abstract TextModel getNote();
}
