/*
 * Base binding that exposes the layout's action button to callers and passes the local field count
 * to ViewDataBinding. A subclass supplies the button through the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

public abstract class ViewEmptyHomeDeliveryBinding extends ViewDataBinding {

    @NonNull
    public final RoundedButtonView actionButton;
    protected ViewEmptyHomeDeliveryBinding(Object _bindingComponent,
                                      View _root,
                                      int _localFieldCount,
                                      RoundedButtonView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
