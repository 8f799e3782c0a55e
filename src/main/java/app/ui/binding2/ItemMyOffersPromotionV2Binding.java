/*
 * Holds the views of a promotion card (the card plus its image and its title, subtitle and badge
 * text views) as public final fields set once by the constructor. The constructor's argument order
 * is card, title, subtitle, image, badge, which differs from the field order, so callers must pass
 * views in that sequence.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMyOffersPromotionV2Binding extends ViewDataBinding {
    public final CardView card;
    public final ImageView image;
    public final TextView badgeText;
    public final TextView subtitleText;
    public final TextView titleText;

    protected ItemMyOffersPromotionV2Binding(Object _bindingComponent, View _root, int _localFieldCount, CardView card2, TextView titleText2, TextView subtitleText2, ImageView image2, TextView badgeText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.image = image2;
        this.badgeText = badgeText2;
    }
}
