/*
 * Holds a divider view and a protected, nullable DropDownField variable for subclasses to bind;
 * the constructor passes the framework arguments to the base class and stores the divider.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.fields.DropDownField;

public abstract class SingleViewBinding extends ViewDataBinding  {

    @NonNull
    public final View dividerView;
    // variables
    @Nullable
    protected DropDownField contentItem;

    protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
    }

}
