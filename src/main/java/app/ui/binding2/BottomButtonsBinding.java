/*
 * Holds references to a bottom button bar: a constraint barrier, a divider view and primary and
 * secondary buttons. The constructor only stores what a subclass finds and passes in, and no
 * observable data is bound here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BottomButtonsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;

    @NonNull
    public final View divider;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    protected BottomButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , View divider
        , Button primaryButton
        , Button secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

}
