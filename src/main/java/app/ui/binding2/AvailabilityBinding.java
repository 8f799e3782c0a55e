/*
 * Abstract holder for the four views of an availability layout, kept as public final references;
 * it declares no variables and binds nothing itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvabex.android.search.results.ProductAvailabilitySection;

public abstract class AvailabilityBinding extends ViewDataBinding {

    public final ProductAvailabilitySection availabilitySection;
    public final TextView inStockText;
    public final TextView outOfStockText;
    public final TextView deliveryText;

    /**
     * Each view argument is stored unchanged in the field of the same name. The first three
     * arguments go to ViewDataBinding.
     */
    protected AvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProductAvailabilitySection availabilitySection, TextView inStockText
        , TextView outOfStockText, TextView deliveryText
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availabilitySection = availabilitySection;
        this.inStockText = inStockText;
        this.outOfStockText = outOfStockText;
        this.deliveryText = deliveryText;
    }

}
