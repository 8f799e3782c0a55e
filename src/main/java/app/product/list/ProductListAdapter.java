/*
 * Feeds a RecyclerView an item count that is not taken from data but from how many rows of one
 * item layout fill the screen height, times the column count. The ViewType fixed at construction
 * picks both the item height used for that count and the layout inflated for every holder, so all
 * items in one adapter look alike. Binding only applies an image mapping, and only on small screen
 * size classes while labels are shown. Instances come from the public constructor, which keeps one
 * column, or from Builder.
 */
package app.product.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.imagemapping.ImageMappingUtils;

import app.resources4.DrawableIds;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIdBlockB;
import app.resources4.ResourceIds;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private final Context context;
    /**
     * getItemViewType isn't overridden, so onCreateViewHolder switches on this field and ignores
     * its viewType argument.
     */
    private ViewType type;
    /**
     * 1 selects the list layout for the default type; any other value picks the grid layout, and
     * values above 1 also multiply rowCount.
     */
    private int columns = 1;
    private int rowCount;
    private boolean showLabels = true;

    public enum ViewType {
        TYPE_PRODUCT_SUMMARY,
        TYPE_SHIPPING_ADDRESS_SUMMARY,
        TYPE_MY_OFFERS,
        TYPE_HOME_OFFERS,
        TYPE_SHOPPING_CART,
        TYPE_ARTICLES,
        TYPE_HOME_OFFERS_KIOSK,
        TYPE_REVIEWS_SMALL,
        TYPE_REVIEWS,
        TYPE_STORE_TOP_PICK,
        TYPE_TOP_PICKS
    }

    public ProductListAdapter(Context context, ViewType type) {
        this.context = context;
        this.type = type;
        computeRowCount(context);
    }

    /**
     * Builder's columns stays 0 when setColumns isn't called, so the default type then gets the
     * grid layout without any row multiplication; setType must be called, since switching on a
     * null type throws a NullPointerException.
     */
    private ProductListAdapter(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.columns = builder.columns;
        computeRowCount(this.context);
    }

    private void computeRowCount(Context context) {
        final int height = DimenUtils.getScreenHeight(context);
        int measuredHeight;

        // TYPE_PRODUCT_SUMMARY and TYPE_ARTICLES have no case here and use the product summary
        // height.
        switch(this.type) {
            case TYPE_MY_OFFERS:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.myOffersItemHeight);
                break;
            case TYPE_SHIPPING_ADDRESS_SUMMARY:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.shippingAddressSummaryItemHeight);
                break;
            case TYPE_HOME_OFFERS:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.homeOffersItemHeight);
                break;
            case TYPE_HOME_OFFERS_KIOSK:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.homeOffersKioskItemHeight);
                break;
            case TYPE_REVIEWS:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.reviewsItemHeight);
                break;
            case TYPE_REVIEWS_SMALL:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.reviewsSmallItemHeight);
                break;
            case TYPE_STORE_TOP_PICK:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.storeTopPickItemHeight);
                break;
            case TYPE_SHOPPING_CART:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.shoppingCartItemHeight);
                break;
            case TYPE_TOP_PICKS:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.topPicksItemHeight);
                break;
            default:
                measuredHeight = context.getResources().getDimensionPixelSize(DrawableIds.productSummaryItemHeight);
                break;
        }

        // Rounds up so a partly visible last row is counted: a 1920 px screen with 400 px items
        // gives 4.8, so 5 rows.
        this.rowCount = (int)Math.ceil(height / (float)measuredHeight);

        // With 2 columns those 5 rows become 10 items; values of 1 or less leave the count as is.
        if(this.columns > 1) {
            this.rowCount = rowCount * columns;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch(this.type) {
            case TYPE_MY_OFFERS:
                view = inflateItem(parent, ResourceIds.myOffersItem);
                break;
            case TYPE_HOME_OFFERS:
                view = inflateItem(parent, ResourceIds.homeOffersItem);
                break;
            case TYPE_REVIEWS:
                view = inflateItem(parent, ResourceIds.reviewsItem);
                break;
            case TYPE_SHOPPING_CART:
                view = inflateItem(parent, ResourceIds.shoppingCartItem);
                break;
            case TYPE_ARTICLES:
                view = inflateItem(parent, ResourceIds.articlesItem);
                break;
            case TYPE_HOME_OFFERS_KIOSK:
                view = inflateItem(parent, ResourceIds.homeOffersKioskItem);
                break;
            case TYPE_STORE_TOP_PICK:
                view = inflateItem(parent, ResourceIds.storeTopPickItem);
                break;
            case TYPE_SHIPPING_ADDRESS_SUMMARY:
                view = inflateItem(parent, ResourceIds.shippingAddressSummaryItem);
                break;
            case TYPE_REVIEWS_SMALL:
                view = inflateItem(parent, ResourceIds.reviewsSmallItem);
                break;
            case TYPE_TOP_PICKS:
                view = inflateItem(parent, ResourceIds.topPicksItem);
                break;
            default:
                // TYPE_PRODUCT_SUMMARY lands here and chooses list or grid by column count;
                // TYPE_ARTICLES has its own layout above although it took the default height.
                view = inflateItem(parent, this.columns == 1 ? ResourceIds.productSummaryItem : ResourceIds.productSummaryGridItem);
                break;
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Nothing is bound when the screen size class resource is 2 or more or labels are hidden;
        // the position is passed so the mapping can differ per item.
        if(context.getResources().getInteger(ResourceIdBlockB.screenSizeClass) < 2) {
            if(showLabels) {
                ImageMappingUtils.applyMapping(holder.getImageView(), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.rowCount;
    }

    /*
     * Private helpers
     */

    private View inflateItem(ViewGroup parent, int layoutId) {
        // Inflates against the parent to get its layout params but doesn't attach, because
        // RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /*
     * Setters
     */

    public void setRowCount(int rowCount) {
        // Replaces the computed screenful count, including any column multiplication.
        this.rowCount = rowCount;
    }

    public void setShowLabels(boolean showLabels) {
        // Read on each bind, so it only affects items bound after the change.
        this.showLabels = showLabels;
    }

    /*
     * Inner classes
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getImageView() {
            // Looks the view up on every call rather than caching it; findViewById returns null if
            // the inflated layout has no view with that id.
            return itemView.findViewById(ResourceIdBlockA.itemImage);
        }
    }

    /**
     * Collects type and column count for the private constructor; showLabels keeps its default of
     * true.
     */
    public static final class Builder {
        private final Context context;
        private ViewType type;
        private int columns;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(ViewType type) {
            this.type = type;
            return this;
        }

        public Builder setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public ProductListAdapter build() {
            return new ProductListAdapter(this);
        }
    }
}
