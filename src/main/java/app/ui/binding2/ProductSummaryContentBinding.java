package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The product summary content row, whose background follows a boolean value. It is the
 * ToggleBinding that the summary wrappers (item_product_summary and its purchase history copy)
 * hold for their included content.
 */
public abstract class ProductSummaryContentBinding extends ToggleBinding {

    protected ProductSummaryContentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout);
    }

    @Nullable
    public Boolean getValue() {
        return boolValue;
    }
}
