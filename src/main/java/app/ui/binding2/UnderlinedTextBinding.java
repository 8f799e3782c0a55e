/*
 * Exposes a message text, an underlined link text and their constraint layout root as final
 * fields. It also keeps a CompleteRegistrationView slot that subclasses bind through setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.myoffers2.CompleteRegistrationView;

public abstract class UnderlinedTextBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final com.dralanor.coffeeshop.view.UnderlinedTextView linkText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Not touched in this class; only subclasses read or write it.
     */
    protected CompleteRegistrationView mViewModel;

    protected UnderlinedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageText
        , com.dralanor.coffeeshop.view.UnderlinedTextView linkText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.linkText = linkText;
        this.rootLayout = rootLayout;
    }
    /**
     * Accepts null; binding the view model to these three views is left to subclasses.
     */
    public abstract void setViewModel(@Nullable CompleteRegistrationView viewModel);
}
