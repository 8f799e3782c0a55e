/*
 * Keeps non-null references to a product tile's views: the outer frame, card, image, small points
 * view, inner layout, name view, divider and four numbered labels. Subclasses resolve the views
 * and pass them to the constructor, which only stores them. No model or binding logic lives here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.InspirePointsViewSmall;
import com.norvabex.android.common.view.ProductNameTextView;

public abstract class ProductItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ProductNameTextView nameView;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final InspirePointsViewSmall pointsView;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    /**
     * The four labels share the TextView type and are interleaved with other views in the
     * parameters: label1 comes after the container, label2 and label3 after the divider, and
     * label4 last. A misplaced argument among them still compiles.
     */
    protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame, CardView cardView, ImageView productImage
        , InspirePointsViewSmall pointsView, ConstraintLayout container, TextView label1, View divider
        , TextView label2, TextView label3, ProductNameTextView nameView, TextView label4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.cardView = cardView;
        this.productImage = productImage;
        this.pointsView = pointsView;
        this.container = container;
        this.label1 = label1;
        this.divider = divider;
        this.label2 = label2;
        this.label3 = label3;
        this.nameView = nameView;
        this.label4 = label4;
    }
}
