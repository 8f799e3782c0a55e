/*
 * Binds a confirmation block of three text views and a rounded button inside a LinearLayout root.
 * The constructor maps five views, hands four to the superclass and marks everything dirty.
 * executeBindings then fills the title, message and stay-connected texts from
 * PROFILE_LOGOUT_CONFIRM_ keys through StringResolver. The button gets no text here.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;

import com.norvabex.android.common.view.RoundedButtonView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di4.ResourceKey;
import strings.StringResolver;

public class LogoutConfirmBindingImpl extends UnderlinedButtonBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button is found by id, at index 4; indices 0 to 3 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.checkoutActionsLegalText, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LogoutConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LogoutConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's field order, so the indices appear as 4, 2, 3, 1 rather
        // than in sequence.
        super(bindingComponent, root, 0
            , (RoundedButtonView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.dralanor.coffeeshop.view.UnderlinedTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The binding tags were needed only to locate these views during mapping, so they are
        // cleared once the views are captured.
        this.subtitleText.setTag(null);
        this.linkText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit: mDirtyFlags becomes exactly 0x1, whatever it held before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three texts share bit 0x1, so they are always written together; there is no way to
        // refresh just one.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, StringResolver.resolve(ResourceKey.PROFILE_LOGOUT_CONFIRM_MESSAGE));
            TextViewBindingAdapter.setText(this.linkText, StringResolver.resolve(ResourceKey.PROFILE_LOGOUT_CONFIRM_STAY_CONNECTED));
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.PROFILE_LOGOUT_CONFIRM_TITLE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
