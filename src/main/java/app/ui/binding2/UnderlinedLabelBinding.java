/*
 * Holds the views of an underlined label layout: a title TextView, an UnderlinedTextView for the
 * label, and two ImageViews for an icon and an action icon. A subclass supplies them once through
 * the protected constructor, after the base ViewDataBinding arguments.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

public abstract class UnderlinedLabelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final UnderlinedTextView labelView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    protected UnderlinedLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ImageView actionIcon, UnderlinedTextView labelView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionIcon = actionIcon;
        this.labelView = labelView;
        this.iconView = iconView;
    }

}
