/*
 * Holds direct references to the views of an action-button card layout, along with a bindable view
 * model of type AbstractInspirePointsCard. Subclasses resolve the views and pass them to the
 * constructor, which stores each one in a final field. Subclasses also implement setViewModel, and
 * getViewModel only returns whatever mViewModel an implementation has stored there.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.incentive.AbstractInspirePointsCard;

public abstract class ActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected AbstractInspirePointsCard mViewModel;
    @NonNull
    public final UnderlinedTextView underlinedText;
    /**
     * Arguments come in a different order from the field declarations. Title, subtitle and caption
     * are all TextView, so passing two of them in swapped positions still compiles but wires the
     * wrong view.
     */
    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, View divider, UnderlinedTextView underlinedText, ImageView iconView
        , AppCompatButton actionButton, Barrier barrier, TextView subtitleView, TextView captionView
        , View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.underlinedText = underlinedText;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.barrier = barrier;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.spacer = spacer;
    }
    /**
     * The base class never writes mViewModel, so getViewModel returns only what an implementation
     * of this method stores there, or null if none does.
     */
    public abstract void setViewModel(@Nullable AbstractInspirePointsCard viewModel);
    public AbstractInspirePointsCard getViewModel() {
        return mViewModel;
    }
}
