/*
 * Declares the abstract contract for a product page model: a ValueHolder over a ProductListView,
 * bound through ComponentBinder with a TopPicksKey, that exposes one child model or flag for each
 * page element. Those elements include texts, images, rows, banners, the theme, reviews and the
 * cart button, plus a points bubble and an in-store section typed as TopPicksViewModel. Product
 * data comes in through onProductLoaded and setProductDetails, and user actions through
 * onAddToCart and onProductViewRequested. The contract fixes no call order; implementations define
 * it.
 */
package app.product2;

import app.model.MagentoProductBase;
import app.model4.ProductViewData;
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

public abstract class TopPicksItemModel extends ValueHolder<ProductListView> implements Model, ComponentBinder<TopPicksKey> {

    public abstract TextModel getSaleArgument();
    public abstract TextModel getTastingSectionTitle();
    public abstract BindableComponent getProductIPIcon();
    public abstract ImageItemBase getPrisaRio();
    public abstract TextModel getTextMarketingShort();
    public abstract ImageItemBase getGammeMarketing();
    public abstract ImageItemBase getProductImage();
    public abstract TextModel getAllReviewsTitle();
    public abstract ItemModel getAvailabilitySaleArgumentSeparator();
    public abstract TextModel getDetailedInfoTitle();
    public abstract RowModel getShare();
    public abstract RowModel getSuggestedCocktails();
    public abstract IconTitle getDradaDorBanner();
    public abstract StyledTextButtonModel getNoticeBanner();
    public abstract ThemeColors getTheme();
    public abstract RowModel getSuggestedRow();
    public abstract RowModel getFavorite();
    public abstract RowModel getLegalNote();
    public abstract TextModel getExpertRatingTitle();
    /**
     * Visibility flags are plain booleans, not child models, so the view reads them directly
     * instead of binding a component.
     */
    public abstract boolean isTastingInfoHidden();
    public abstract TextModel getFreeShippingBanner();
    public abstract RowModel getReviewButton();
    public abstract TextModel getMaximumQuantityAllowedLabel();
    public abstract TextModel getProductName();
    public abstract TextModel getProductAdditionalInformation();
    public abstract ReportReviewModel getAllReviewsViewModel();
    public abstract ProductPageModel getAddToCartButton();
    public abstract boolean isTastingInfoSeparatorHidden();
    public abstract boolean isExpertRatingHidden();
    public abstract TextModel getPromotionalAgentHint();

    /**
     * Typed AbstractPointsBubbleModel, not a list of picks; the in-store section below uses the
     * TopPicksViewModel contract that TopPicksModel implements.
     */
    public abstract AbstractPointsBubbleModel getTopPicks();
    public abstract TopPicksViewModel getAvailableInStoreSection();

    /**
     * Receives the full product record, while setProductDetails receives the list summary.
     */
    public abstract void onProductLoaded(MagentoProductBase details);

    // The product's summary, as its list request returns it.
    public abstract void setProductDetails(ProductViewData summary);

    // The page's add-to-cart button: a chosen quantity, and a tap that needs the login first.
    public abstract void onAddToCart(int quantity);

    public abstract void onProductViewRequested();

    public abstract void resetState();

}
