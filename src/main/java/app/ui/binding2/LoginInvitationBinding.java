/*
 * Binds a login invitation block whose only data is a fixed title taken from StringResolver. The
 * constructor maps six views, passes five of them to TwoButtonBinding and keeps the root
 * LinearLayout itself. The title is written once per invalidateAll, since nothing is observed and
 * no variables are stored.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

import app.di4.ResourceKey;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResolver;

public class LoginInvitationBinding extends TwoButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray includedViewIds = new SparseIntArray();
    static {
        // These four views are looked up by ID into slots 2 to 5. Slots 0 and 1 are found by
        // binding tag, and the constructor clears those tags.
        includedViewIds.put(ViewIds.login_invitation_text, 2);
        includedViewIds.put(ViewIds.login_invitation_second_button, 3);
        includedViewIds.put(ViewIds.login_invitation_first_button, 4);
        includedViewIds.put(ViewIds.login_invitation_link, 5);
    }
    @NonNull
    private final LinearLayout container;

    public LoginInvitationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, includedViewIds));
    }
    private LoginInvitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the TwoButtonBinding constructor, not the slot order.
        super(bindingComponent, root, 0
            , (RoundedButtonView) bindings[4]
            , (UnderlinedTextView) bindings[5]
            , (RoundedButtonView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.secondLabel.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, the constructor sets 0x1. The first executeBindings writes the title and
        // clears the bits, and later passes do nothing until invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, StringResolver.resolve(ResourceKey.LOGIN_INVITATION_TITLE));
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
