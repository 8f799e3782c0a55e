package app.product2;

import app.model.ProductDetails2;
import app.review3.ReportReviewModel;
import app.row.RowModel;
import app.ui.form.IconTitle;
import app.ui.form.ImageItemBase;
import app.ui.form.StyledTextButtonModel;
import app.ui.form.ThemeColors;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;
import app.dialog.Model;
import app.dialog.ValueHolder;

/**
 * Contract for one top-pick item, bound to a TopPicksKey. The getters expose child models for the
 * item's view.
 */
public abstract class TopPicksItemModel extends ValueHolder<ProductListView> implements Model, ComponentBinder<TopPicksKey> {

    public abstract TextModel getCaptionText();
    public abstract TextModel getValueText();
    public abstract BindableComponent getBadgeComponent();
    public abstract ImageItemBase getPrimaryImage();
    public abstract TextModel getSecondaryText();
    public abstract ImageItemBase getSecondaryImage();
    public abstract ImageItemBase getTertiaryImage();
    public abstract TextModel getMessageText();
    public abstract ItemModel getDividerItem();
    public abstract TextModel getFooterText();
    public abstract RowModel getActionRow();
    public abstract RowModel getSecondaryRow();
    public abstract IconTitle getIconTitle();
    public abstract StyledTextButtonModel getActionButton();
    public abstract ThemeColors getThemeColors();
    public abstract RowModel getTertiaryRow();
    public abstract RowModel getDetailRow();
    public abstract RowModel getSummaryRow();
    public abstract TextModel getDetailText();
    public abstract boolean isBadgeVisible();
    public abstract TextModel getPriceLabel();
    public abstract RowModel getPrimaryRow();
    public abstract TextModel getTitleText();
    public abstract TextModel getNameLabel();
    public abstract TextModel getPrimaryText();
    public abstract ReportReviewModel getReportModel();
    public abstract ProductPageModel getProductPageModel();
    public abstract boolean isSelected();
    public abstract boolean isExpanded();
    public abstract TextModel getStatusLabel();

    /**
     * The members from here on change the item's state or expose its collaborators, rather than
     * returning view pieces.
     */
    public abstract AbstractPointsBubbleModel getExecutor();
    public abstract TopPicksViewModel getTopPicksViewModel();
    public abstract void setState ( ProductBundle state );

    public abstract void setProductDetails(ProductDetails2 details);

    /**
     * The item's position is supplied from outside, not worked out by the item itself.
     */
    public abstract void setPosition(int position);

    public abstract void resetState();

}
