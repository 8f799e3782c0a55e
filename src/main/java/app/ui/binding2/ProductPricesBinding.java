/*
 * Exposes five views of a card layout as final fields, filled once by the constructor from what a
 * concrete subclass maps; the class itself binds no data and has no inflate helper.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the my-offers promotion card. It declares no bindable variable.
 */
public abstract class ProductPricesBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView inspirePointsText;
    @NonNull
    public final TextView productLabelsCardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView insert;

    /**
     * Three of the five parameters are TextViews, so their order must match the subclass call; a
     * swap compiles but mixes up the fields.
     */
    protected ProductPricesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, TextView inspirePointsText, TextView productLabelsCardView
        , ImageView imageView, TextView insert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.inspirePointsText = inspirePointsText;
        this.productLabelsCardView = productLabelsCardView;
        this.imageView = imageView;
        this.insert = insert;
    }
}
