/*
 * Abstract data-binding base holding six icons, a title label and a subtitle label for an offer
 * detail view, plus the PointBubbleModel that a generated subclass binds through setOfferModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.product2.PointBubbleModel;

public abstract class OfferDetailBindingBase extends ViewDataBinding {
    public final ImageView iconPrimary;
    public final ImageView iconQuaternary;
    public final ImageView iconQuinary;
    public final ImageView iconSecondary;
    public final ImageView iconSenary;
    public final ImageView iconTertiary;
    protected PointBubbleModel summaryModel;
    public final TextView subtitleLabel;
    public final TextView titleLabel;

    /**
     * The parameters are not in field order: the sixth, a TextView, becomes titleLabel and the
     * seventh, an ImageView, becomes iconSenary, so callers must pass views in exactly this
     * sequence.
     */
    protected OfferDetailBindingBase(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView, ImageView imageView6, TextView textView2) {
        super(obj, view, i);
        this.iconPrimary = imageView;
        this.iconSecondary = imageView2;
        this.iconTertiary = imageView3;
        this.iconQuaternary = imageView4;
        this.iconQuinary = imageView5;
        this.titleLabel = textView;
        this.iconSenary = imageView6;
        this.subtitleLabel = textView2;
    }

    public abstract void setOfferModel(PointBubbleModel pointBubbleModel);
}
