/*
 * Binds a coordinator layout that holds a title, app bar, toolbar, scroll view, action button and
 * two included form layouts. The title text is set on a full refresh, and refreshes and binding
 * passes are passed on to both included bindings. The constructors map the views through
 * mapBindings, clear their binding tags and call invalidateAll. invalidateAll marks this binding
 * dirty, invalidates both children and schedules a rebind. hasPendingBindings reports work if this
 * binding or either child still has dirty state.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;

import strings.StringResolver;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.di4.ResourceKey;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AccountFragmentBinding extends FragmentLayoutBinding {

    /**
     * The view at index 1 includes two layouts, whose bindings land at indices 3 and 4 of the
     * 9-entry mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    /**
     * These views are found by ID rather than by binding tag: app bar, toolbar, scroll view and
     * action button fill indices 5 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, new String[]{"view_account_credentials", "view_account_personal_informations"},
                new int[]{3, 4}, new int[]{LayoutIds.accountCredentialsLayout, LayoutIds.accountPersonalInformationsLayout});
        sViewsWithIds.put(ViewIds.appBar, 5);
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.scrollView, 7);
        sViewsWithIds.put(ViewIds.actionButton, 8);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x4, the
     * full-refresh bit. 0x1 and 0x2 mark changes reported for local fields 0 and 1.
     */
    private long mDirtyFlags = -1;

    public AccountFragmentBinding(DataBindingComponent _bindingComponent,
                                  View _root) {
        this(_bindingComponent, _root,
                mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }
    private AccountFragmentBinding(DataBindingComponent _bindingComponent,
                                   View _root,
                                   Object[] bindings) {
        // The array indices follow the superclass parameter order, not ascending order. A local
        // field count of 2 matches the two ids onFieldChange handles.
        super(_bindingComponent, _root, 2
                , (TextView) bindings[2]
                , (ScrollView) bindings[7]
                , (AppBarLayout) bindings[5]
                , (RoundedButtonView) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (PasswordFormBinding) bindings[3]
                , (LinearLayout) bindings[1]
                , (FormFieldsBinding) bindings[4]
                , (ToolbarView) bindings[6]
                );
        this.titleView.setTag(null);
        this.coordinator.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed here and its
        // bindings run through executeBindingsOn.
        setContainedBinding(contentBinding);
        this.container.setTag(null);
        setContainedBinding(headerBinding);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the change callbacks and executeBindings also touch.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh redraws the included forms, not only
        // the title.
        contentBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included password form and 1 the form fields binding. Any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onCredentialsChanged((PasswordFormBinding) object, fieldId);
            case 1 :
                return onPersonalInfoChanged((FormFieldsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 sets bit 0x1; other property ids return false and leave the flags alone.
     */
    private boolean onCredentialsChanged(PasswordFormBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the credentials handler, with bit 0x2.
     */
    private boolean onPersonalInfoChanged(FormFieldsBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets bits again and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title depends on nothing observed, so it is written only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_ACCESSIBILITY_ANNOUNCEMENT));
        }
        // Each included binding's pending work runs on every pass, whatever bits were set.
        executeBindingsOn(contentBinding);
        executeBindingsOn(headerBinding);
    }
}
