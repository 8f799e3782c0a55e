/*
 * Gives typed access to the views of the view_gift_card_dialog layout through public final fields
 * that are set once in the constructor. The concrete subclass looks up each view and passes it in.
 * inflate hands the layout id to ViewDataBinding.inflateInternal with the globally set default
 * binding component, and callers receive the result typed as this class.
 */
package com.norvabex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.R;
import com.norvabex.android.common.view.RoundedButtonView;

/**
 * Views of the gift card dialog, with no variables: GiftCardPopupDialog fills them itself.
 */
public abstract class ViewGiftCardDialogBinding extends ViewDataBinding {

    public final TextView titleText;
    /**
     * Typed only as View, as is helpSection, so without a cast only View operations such as
     * visibility apply.
     */
    public final View warningSection;
    public final ImageView badgeImage;
    public final TextView footnoteText;
    public final TextView captionText;
    public final View helpSection;
    public final ImageView iconImage;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView findPinText;
    public final RoundedButtonView actionButton;

    /**
     * The views arrive already found in the inflated root. localFieldCount goes unchanged to
     * ViewDataBinding, which tracks that many observed fields.
     */
    protected ViewGiftCardDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, View warningSection, ImageView badgeImage, TextView footnoteText,
            TextView captionText, View helpSection, ImageView iconImage, TextView valueText,
            TextView labelText, TextView findPinText, RoundedButtonView actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.warningSection = warningSection;
        this.badgeImage = badgeImage;
        this.footnoteText = footnoteText;
        this.captionText = captionText;
        this.helpSection = helpSection;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.labelText = labelText;
        this.findPinText = findPinText;
        this.actionButton = actionButton;
    }

    public static ViewGiftCardDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is not added to root. A null root means no parent
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_gift_card_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
