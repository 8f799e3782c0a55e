/*
 * Binds a scrolling list screen to an ActionItemBase view model: its title text goes to titleView
 * and its preferred-products model goes to an included header binding. setViewModel registers the
 * model and requests a rebind. onFieldChange turns changes in the four observed objects into dirty
 * bits, and executeBindings reads those bits to decide which getters to call again and which views
 * to rewrite. The bits are 1 for the header binding, 2 for the title, 4 for the preferred-products
 * model, 8 for the view model and 16 for a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.ActionItemBase;
import app.badge.ProfileModel;
import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import textview.TextModel;

public class ProductRecommendationsBinding extends ListContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout container;
    private final SaqNestedScrollView scrollView;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        // The included preferred-products layout is placed under the LinearLayout at index 1 and
        // stored at index 3; the recycler found by id G6 takes index 4.
        includedLayouts.setIncludes(1, new String[]{"view_purchase_profile_preferred_products"}, new int[]{3}, new int[]{ResourceIds.K3});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIdBlockA.G6, 4);
    }

    public ProductRecommendationsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ProductRecommendationsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Four observer slots are declared, matching the four cases of onFieldChange; the null
        // arguments leave those superclass fields empty for this layout.
        super(component, view, 4, null, null, (SaqRecyclerView) bindings[4], null, (ViewPurchaseProfilePreferredProductsBinding) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        SaqNestedScrollView saqNestedScrollView = (SaqNestedScrollView) bindings[0];
        this.scrollView = saqNestedScrollView;
        saqNestedScrollView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.container = linearLayout;
        linearLayout.setTag(null);
        setContainedBinding(this.itemBinding);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.itemBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.itemBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeProductsModel((ActionItemBase) component, fieldId);
                }
                return onChangeCarousel((ProfileModel) component, fieldId);
            }
            return onChangeTitle((TextModel) component, fieldId);
        }
        return onChangeHeader((ViewPurchaseProfilePreferredProductsBinding) component, fieldId);
    }

    private boolean onChangeHeader(ViewPurchaseProfilePreferredProductsBinding recycler, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records that the included header binding changed as a whole; field ids other
            // than 0 are ignored.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeCarousel(ProfileModel profileModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeProductsModel(ActionItemBase viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        setViewModel((ActionItemBase) variable);
        return true;
    }

    @Override // app.ui.binding2.ListContentBinding
    public void setViewModel(ActionItemBase viewModel) {
        // Slot 3 observes the view model, so its own property changes come back as bit 8 through
        // onChangeProductsModel.
        updateRegistration(3, viewModel);
        this.model = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        TextModel title;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionItemBase viewModel = this.model;
        ProfileModel profileModel = null;
        // Mask 30 is every bit except the header's, so a header change alone only re-executes that
        // binding at the end. For example, a title change alone gives flags 2: mask 26 matches, so
        // the title is fetched again and rebound, while mask 28 does not match, so the header's
        // view model is left untouched.
        if ((30 & dirtyFlags) != 0) {
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitleLabel();
                } else {
                    title = null;
                }
                // Moves observer slot 1 to the current title, so later changes to that object
                // arrive as bit 2.
                updateRegistration(1, title);
            } else {
                title = null;
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    profileModel = viewModel.getPreferredProductsViewModel();
                }
                // Slot 2 follows the current preferred-products model; when the view model is
                // null, profileModel stays null and the header is given null.
                updateRegistration(2, profileModel);
            }
        } else {
            title = null;
        }
        if ((dirtyFlags & 28) != 0) {
            this.itemBinding.setViewModel(profileModel);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBinderHelper.bind(this.titleView, title);
        }
        // Runs any pending bindings of the included header immediately on every pass, so it is
        // current when this pass ends.
        ViewDataBinding.executeBindingsOn(this.itemBinding);
    }
}
