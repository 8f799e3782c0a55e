/*
 * Base binding for a close-account section that exposes its LinearLayout and keeps a
 * CloseAccountPromoBase model for subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import closeaccount.CloseAccountPromoBase;

/**
 * Wraps a single LinearLayout. The CloseAccountPromoBase model arrives through setModel, which
 * subclasses implement.
 */
public abstract class ViewCloseAccountSectionBinding extends ViewDataBinding {

    /**
     * Null unless a subclass assigns it.
     */
    protected CloseAccountPromoBase mModel;

    protected ViewCloseAccountSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setModel(CloseAccountPromoBase Model);

    /**
     * Declared after the constructor, but final still forces the single assignment made there.
     */
    public final LinearLayout container;
}
