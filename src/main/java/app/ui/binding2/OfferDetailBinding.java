/*
 * Abstract binding for an offer detail layout that holds eleven views: six texts, two images, two
 * constraint layouts and a rounded button. The static inflate supplies the default binding
 * component to inflateWithComponent. That method inflates the layout through ViewDataBinding and
 * casts it to this type. The constructor stores the views passed by a subclass in public final
 * fields and declares no variables.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

import com.norvabex.android.common.view.RoundedButtonView;

public abstract class OfferDetailBinding extends ViewDataBinding {
    public final RoundedButtonView actionButton;
    public final ImageView badgeImage;
    public final TextView captionText;
    public final ConstraintLayout contentLayout;
    public final TextView footnoteText;
    public final ConstraintLayout footerLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    public static OfferDetailBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfferDetailBinding inflateWithComponent(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        return (OfferDetailBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.OFFER_DETAIL, container, attachToRoot, component);
    }

    /**
     * Parameters follow the order of the subclass call, not the field order. The argument named
     * imageView becomes iconImage, and badgeImage is a separate later argument.
     */
    protected OfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, RoundedButtonView actionButton, ImageView imageView, ConstraintLayout contentLayout, TextView labelText, TextView valueText, ImageView badgeImage, ConstraintLayout footerLayout, TextView captionText, TextView footnoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.iconImage = imageView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
    }
}
