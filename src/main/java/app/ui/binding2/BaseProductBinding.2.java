package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for product bindings; it keeps the included binding handed in by the subclass.
 */
public abstract class BaseProductBinding extends ViewDataBinding {

    public final RatingBinding included;
    protected BaseProductBinding(Object bindingComponent, View root, int localFieldCount, RatingBinding included) {
        super(bindingComponent, root, localFieldCount);
        this.included = included;
    }
}
