/*
 * Exposes the radio button of a shipping-option row as a public final field, which a subclass
 * constructor sets once along with the binding component, root view and local field count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

public abstract class ShippingOptionBinding extends androidx.databinding.ViewDataBinding  {

    
    @NonNull
    public final RadioButton radioButton;

    
    protected ShippingOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
}
