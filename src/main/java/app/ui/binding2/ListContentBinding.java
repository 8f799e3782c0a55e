/*
 * Abstract binding for the list_content layout. It holds the constraint root, guideline, recycler,
 * footer, an included ViewPurchaseProfilePreferredProductsBinding and a title, plus an
 * ActionItemBase model read through getViewModel. The static inflate methods create it through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass for that layout. Subclasses
 * supply setViewModel.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.SaqRecyclerView;

import app.badge.ActionItemBase;
import app.resources4.ResourceIds;

public abstract class ListContentBinding extends ViewDataBinding {
    public final ConstraintLayout constraintRoot;

    public final Guideline guideline;

    public final SaqRecyclerView recyclerView;

    public final LinearLayout footerLayout;

    public final ViewPurchaseProfilePreferredProductsBinding itemBinding;

    public final TextView titleView;

    protected ActionItemBase model;

    protected ListContentBinding(final Object component, final View root, final int viewCount, final ConstraintLayout constraintRoot, final Guideline guideline, final SaqRecyclerView recyclerView, final LinearLayout footerLayout, final ViewPurchaseProfilePreferredProductsBinding itemBinding, final TextView titleView) {
        super(component, root, viewCount);
        this.constraintRoot = constraintRoot;
        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.itemBinding = itemBinding;
        this.titleView = titleView;
    }

    public static ListContentBinding inflate(final LayoutInflater inflater) {
        // Uses whatever default component is set on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListContentBinding inflate(final LayoutInflater inflater, final Object component) {
        // The null parent with attachToParent false leaves the inflated root detached, so the
        // caller must add it to a view tree; the cast relies on the layout resource mapping to a
        // subclass of this type.
        return (ListContentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.list_content, null, false, component);
    }

    public ActionItemBase getViewModel() {
        // Returns the model field as it stands, null until a subclass assigns it.
        return this.model;
    }

    public abstract void setViewModel(final ActionItemBase p0);
}
