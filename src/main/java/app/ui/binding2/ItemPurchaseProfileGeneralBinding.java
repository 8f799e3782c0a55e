/*
 * Abstract base that keeps an image and six text views in public final fields, stored in
 * constructor order, alongside the summary view model field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.badge.ProfileSectionView;

/**
 * Base for a summary layout of seven views plus an ProfileSectionView. Subclasses implement setSummary and
 * bind the model to the views.
 */
public abstract class ItemPurchaseProfileGeneralBinding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it; this base never reads it.
     */
    protected ProfileSectionView mSummary;

    /**
     * Views are positional, and the six TextView parameters share a type, so swapping any two
     * still compiles but stores the wrong view in each field.
     */
    protected ItemPurchaseProfileGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView detailText
        , TextView badgeText
        , TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.priceText = priceText;

        this.detailText = detailText;

        this.badgeText = badgeText;

        this.actionText = actionText;
    }

    public abstract void setSummary(ProfileSectionView Summary);

    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView detailText;
    public final TextView badgeText;
    public final TextView actionText;
}
