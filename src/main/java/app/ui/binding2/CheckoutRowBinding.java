package app.ui.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.form.LabelPair;

/**
 * Base of the recipe preparation info row (recipe_vertical_preping_info_view), included six times
 * by PrepInfoListBinding: one row shows one step's title and value labels.
 */
public abstract class CheckoutRowBinding extends ViewDataBinding {
    @Nullable
    protected LabelPair mInfo;

    protected CheckoutRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setInfo(@Nullable LabelPair info);
}
