package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The product summary content row, whose background follows a boolean value.
 */
public abstract class ProductSummaryContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    protected Boolean boolValue;

    protected ProductSummaryContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setValue(@Nullable Boolean value);

    @Nullable
    public Boolean getValue() {
        return boolValue;
    }
}
