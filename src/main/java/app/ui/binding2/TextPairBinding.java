/*
 * Abstract binding that pairs a title TextView and a subtitle TextView with an AvailabilityView
 * model. The model field is filled only by a subclass's setModel and is read back through
 * getModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.product2.AvailabilityView;

/**
 * A title line and a subtitle line, bound to an AvailabilityView model.
 */
public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected AvailabilityView model;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setModel(@Nullable AvailabilityView model);

    @Nullable
    public AvailabilityView getModel() {
        // Returns null until a subclass's setModel has stored a model.
        return model;
    }
}
