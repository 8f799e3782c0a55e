/*
 * Binds a layout with a title view, a scrolling area that hosts an included preferred-products
 * layout, a recycler and a footer to an ActionItemBase model. setViewModel and the change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads the
 * model's title and preferred-products model, observes them and pushes them into the views.
 * Observer slots 0 to 3 map to flags 0x1 to 0x8, and 0x10 marks a full invalidation, so each
 * property is refreshed only when its own bit, the model bit or the invalidation bit is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.R;

public class FragmentSubcategoryPurchaseProfileBindingW800dpImpl extends ListContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots, and slot 2, the nested scroll view, hosts the
        // preferred-products include, whose binding is stored at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
                new String[] {"view_purchase_profile_preferred_products"},
                new int[] {3},
                new int[] {R.layout.view_purchase_profile_preferred_products});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.footerLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final com.norvabex.android.common.view.SaqNestedScrollView nestedScrollView;

    public FragmentSubcategoryPurchaseProfileBindingW800dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubcategoryPurchaseProfileBindingW800dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots back the four onChange handlers; index 0 is the root
        // ConstraintLayout and index 1 the title view.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.norvabex.android.common.view.SaqRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (app.ui.binding2.ViewPurchaseProfilePreferredProductsBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.constraintRoot.setTag(null);
        this.nestedScrollView = (com.norvabex.android.common.view.SaqNestedScrollView) bindings[2];
        this.nestedScrollView.setTag(null);
        // Makes the preferred-products binding rebind through this one rather than on its own
        // schedule.
        setContainedBinding(this.itemBinding);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the child as well makes a full refresh reach the views of the included
        // layout, not just the title.
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((app.badge.ActionItemBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.badge.ActionItemBase ViewModel) {
        // Registering slot 2 first means later change notifications from the new model reach
        // onFieldChange, while passing null drops the observer on the previous model.
        updateRegistration(2, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under the same id that setVariable accepts, then
        // schedules executeBindings instead of binding right away.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true asks the
        // library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserProfile((app.ui.binding2.ViewPurchaseProfilePreferredProductsBinding) object, fieldId);
            case 1 :
                return onChangeTitleText((textview.TextModel) object, fieldId);
            case 2 :
                return onChangeProductsViewModel((app.badge.ActionItemBase) object, fieldId);
            case 3 :
                return onChangeProductsItem((app.badge.ProfileModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserProfile(app.ui.binding2.ViewPurchaseProfilePreferredProductsBinding UserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(textview.TextModel TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductsViewModel(app.badge.ActionItemBase ProductsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductsItem(app.badge.ProfileModel ProductsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        textview.TextModel titleViewModelTitle = null;
        app.badge.ProfileModel titleViewModelProductsItem = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.badge.ActionItemBase viewModel = this.model;

        // 0x1e is every bit except 0x1, so a change flagged only by the included binding reads
        // nothing from the model.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x16 joins the invalidation, model and title bits. Example: if only the title
            // TextModel reports a change, the flags are 0x2, and 0x2 & 0x16 is nonzero, so the
            // title is reread and rebound; 0x2 & 0x1c is zero, so the include keeps its model.
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleLabel
                    titleViewModelTitle = viewModel.getTitleLabel();
                }
                // Reregistering slot 1 moves the observer to the title object just read, and with
                // a null model slot 1 stops observing the old one.
                updateRegistration(1, titleViewModelTitle);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.productsItem
                    titleViewModelProductsItem = viewModel.getPreferredProductsViewModel();
                }
                updateRegistration(3, titleViewModelProductsItem);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // Handing the include a new model lets its own binding decide what to redraw; with a
            // null model it receives null.
            this.itemBinding.setViewModel(titleViewModelProductsItem);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            app.binding2.TextViewHolder.bind(this.titleView, titleViewModelTitle);
        }
        // Runs any pending rebind of the included layout now, inside this pass, because it defers
        // to this binding.
        executeBindingsOn(itemBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemBinding
        flag 1 (0x2L): viewModel.titleLabel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.productsItem
    flag mapping end*/
}
