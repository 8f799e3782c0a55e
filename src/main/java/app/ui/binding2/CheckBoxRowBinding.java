/*
 * Gives a row's check box, its label and the enclosing constraint layout as final fields, filled
 * once by a subclass constructor. It also keeps a protected RatingSummary slot for whatever model
 * a subclass binds.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.review3.RatingSummary;

public abstract class CheckBoxRowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass does.
     */
    protected RatingSummary mViewModel;

    protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView labelText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
