/*
 * Abstract binding base that holds ten view references and a protected mViewModel for one layout.
 * A subclass passes the views in through the constructor and implements setViewModel to store and
 * bind the model.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import app.myoffers2.InspireOffersView;

public abstract class ScreenToolbar extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final ConstraintLayout formLayout;
    public final View divider;
    public final UnderlinedTextView underlinedLabel;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView helperText;
    /**
     * No code here reads or writes this field; it is left for a subclass's setViewModel.
     */
    protected InspireOffersView mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
     * register. Each view is assigned exactly once into a final field.
     */
    protected ScreenToolbar(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , LinearLayout containerLayout
            , ConstraintLayout formLayout
            , View divider
            , UnderlinedTextView underlinedLabel
            , TextView valueText
            , TextView labelText
            , TextView hintText
            , TextView errorText
            , TextView helperText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.formLayout = formLayout;
        this.divider = divider;
        this.underlinedLabel = underlinedLabel;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helperText = helperText;
    }

    /**
     * Declared abstract, so each concrete subclass decides how mViewModel is stored and when views
     * are marked dirty.
     */
    public abstract void setViewModel(InspireOffersView vm);

}
