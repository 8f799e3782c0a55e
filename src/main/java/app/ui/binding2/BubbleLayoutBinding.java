/*
 * Exposes the included RatingBinding as the non-null field bubble; a subclass passes it in after
 * the base ViewDataBinding arguments.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BubbleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RatingBinding bubble;

    protected BubbleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RatingBinding bubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubble = bubble;
    }

}
