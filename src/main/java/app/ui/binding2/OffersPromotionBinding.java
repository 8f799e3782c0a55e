/*
 * Holds typed references to every view of one product card layout, so callers reach them as fields
 * instead of looking them up by id. A concrete subclass maps the inflated tree and passes each
 * view to the protected constructor, which stores it once in a final field. Nothing here binds
 * data, so the views are filled in by whatever code holds the binding. The static inflate method
 * is the usual entry point, and the layout id it passes to the data binding library decides which
 * concrete class comes back.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.InspirePointsViewLarge;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

import app.ids2.LayoutIds;

/**
 * The my-offers product card: image, name, rating, prices, points and the included quantity
 * update row. It declares no bindable variable.
 */
public abstract class OffersPromotionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView productSummaryImage8;
    @NonNull
    public final LinearLayout quantityUpdateContainer;
    @NonNull
    public final AppCompatTextView productSummaryCompatText;
    @NonNull
    public final TextView productSummaryText9;
    @NonNull
    public final ImageView productSummaryImage6;
    @NonNull
    public final InspirePointsViewLarge productSummaryInspirePoints;
    @NonNull
    public final ImageView productSummaryImage7;
    @NonNull
    public final ProductNameTextView productSummaryName;
    @NonNull
    public final TextView productSummaryText18;
    @NonNull
    public final TextView productSummaryText19;
    @NonNull
    public final CardView productCard;
    @NonNull
    public final BaseRatingBar productSummaryRating;
    @NonNull
    public final TextView productSummaryText20;
    @NonNull
    public final TextView productSummaryText3;
    @NonNull
    public final TextView productSummaryText16;
    @NonNull
    public final Barrier productSummaryBarrier;
    @NonNull
    public final LinearLayout productSummaryRow;
    @NonNull
    public final TextView productSummaryText12;
    @NonNull
    public final ImageView productSummaryImage11;
    @NonNull
    public final TextView productSummaryText17;
    /**
     * Unlike the other fields, this is a child binding for an included layout, so its views are
     * reached through its own fields rather than directly from this class.
     */
    @NonNull
    public final ViewCartQuantityUpdateBinding quantityUpdate;

    /**
     * Arguments arrive in a fixed positional order, and each one is stored in the field of the
     * same name. Many share a type, such as the eight TextView parameters, so swapping two of them
     * still compiles but points a field at the wrong view.
     */
    protected OffersPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView productSummaryImage8
        , LinearLayout quantityUpdateContainer
        , AppCompatTextView productSummaryCompatText
        , TextView productSummaryText9
        , ImageView productSummaryImage6
        , InspirePointsViewLarge productSummaryInspirePoints
        , ImageView productSummaryImage7
        , ProductNameTextView productSummaryName
        , TextView productSummaryText18
        , TextView productSummaryText19
        , CardView productCard
        , BaseRatingBar productSummaryRating
        , TextView productSummaryText20
        , TextView productSummaryText3
        , TextView productSummaryText16
        , Barrier productSummaryBarrier
        , LinearLayout productSummaryRow
        , TextView productSummaryText12
        , ImageView productSummaryImage11
        , TextView productSummaryText17
        , ViewCartQuantityUpdateBinding quantityUpdate
        ) {
        // _localFieldCount sets how many observable slots the base class reserves for this
        // binding; no slot is registered in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.productSummaryImage8 = productSummaryImage8;
        this.quantityUpdateContainer = quantityUpdateContainer;
        this.productSummaryCompatText = productSummaryCompatText;
        this.productSummaryText9 = productSummaryText9;
        this.productSummaryImage6 = productSummaryImage6;
        this.productSummaryInspirePoints = productSummaryInspirePoints;
        this.productSummaryImage7 = productSummaryImage7;
        this.productSummaryName = productSummaryName;
        this.productSummaryText18 = productSummaryText18;
        this.productSummaryText19 = productSummaryText19;
        this.productCard = productCard;
        this.productSummaryRating = productSummaryRating;
        this.productSummaryText20 = productSummaryText20;
        this.productSummaryText3 = productSummaryText3;
        this.productSummaryText16 = productSummaryText16;
        this.productSummaryBarrier = productSummaryBarrier;
        this.productSummaryRow = productSummaryRow;
        this.productSummaryText12 = productSummaryText12;
        this.productSummaryImage11 = productSummaryImage11;
        this.productSummaryText17 = productSummaryText17;
        this.quantityUpdate = quantityUpdate;
    }

    @NonNull
    public static OffersPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // No binding component is passed. When attachToRoot is true the new view is added to root;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_my_offers_product, root, attachToRoot, null);
    }
}
