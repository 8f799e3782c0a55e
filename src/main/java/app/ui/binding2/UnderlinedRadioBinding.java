/*
 * Abstract binding for an underlined radio option. It exposes the options LinearLayout, root
 * ConstraintLayout, RadioButton and UnderlinedTextView, and holds an AddressSection view model
 * field for subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

import app.address2.AddressSection;

public abstract class UnderlinedRadioBinding extends ViewDataBinding {

    // views
    public final LinearLayout optionsLayout;
    public final ConstraintLayout rootLayout;
    public final RadioButton radioButton;
    public final UnderlinedTextView underlinedText;
    protected AddressSection viewModel;

    /**
     * Views arrive in the order text, options layout, root layout, radio button, which differs
     * from the field order, so subclass calls must follow this signature.
     */
    protected UnderlinedRadioBinding(Object bindingComponent, View root, int localFieldCount, UnderlinedTextView underlinedText, LinearLayout optionsLayout, ConstraintLayout rootLayout, RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.underlinedText = underlinedText;
        this.optionsLayout = optionsLayout;
        this.rootLayout = rootLayout;
        this.radioButton = radioButton;
    }
}
