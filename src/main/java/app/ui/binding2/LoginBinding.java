/*
 * Binds the login form layout, which has no variables or observed fields; its only dynamic content
 * is localized text. The constructor maps eighteen views, passes them to the superclass and marks
 * the binding dirty. On a full rebind, executeBindings resolves each string through StringResolver
 * by its ResourceKey and sets it on the matching button, link or title.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.coffeeshop.view.keyboardaware.KeyboardAwareFrameLayout;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginBinding extends LoginFormBinding {

    private static final ViewDataBinding.IncludedLayouts pendingFieldBinding = null;
    /**
     * Maps eleven layout view ids to slots 7 to 17; slots 0 to 6 are the tagged views whose tags
     * are cleared in the constructor.
     */
    private static final SparseIntArray loginSparseIds;

    /**
     * -1 marks the binding as pending until the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        loginSparseIds = new SparseIntArray();
        loginSparseIds.put(ResourceIdBlockA.z3, 7);
        loginSparseIds.put(ResourceIdBlockA.n3, 8);
        loginSparseIds.put(ResourceIdBlockA.w3, 9);
        loginSparseIds.put(ResourceIdBlockA.q3, 10);
        loginSparseIds.put(ResourceIdBlockA.p3, 11);
        loginSparseIds.put(ResourceIdBlockA.o3, 12);
        loginSparseIds.put(ResourceIdBlockA.y3, 13);
        loginSparseIds.put(ResourceIdBlockA.x3, 14);
        loginSparseIds.put(ResourceIdBlockA.A3, 15);
        loginSparseIds.put(ResourceIdBlockA.B3, 16);
        loginSparseIds.put(ResourceIdBlockA.v3, 17);
    }

    public LoginBinding(DataBindingComponent component, View bindingRoot) {
        // Eighteen slots: seven tagged views plus the eleven mapped ids.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 18, pendingFieldBinding, loginSparseIds));
    }

    private LoginBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The slot order passed here must
        // follow the superclass's parameter order, not the slot numbers.
        super(component, root, 0
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[12]
                , (TextInputLayout) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[17]
                , (ImageView) bindings[9]
                , (TextView) bindings[4]
                , (TextInputEditText) bindings[14]
                , (TextInputLayout) bindings[13]
                , (ScrollView) bindings[7]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (TextView) bindings[1]
                , (KeyboardAwareFrameLayout) bindings[0]
                );
        // Drops the mapping tags from the seven views bound by tag once they have been captured.
        this.closeButton.setTag(null);
        this.continueLink.setTag(null);
        this.forgotPasswordLink.setTag(null);
        this.footerView.setTag(null);
        this.submitButton.setTag(null);
        this.titleText.setTag(null);
        this.keyboardAwareView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag and means a full rebind of all texts.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Returns true for every variable id without storing it; the layout binds no variables.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flag under the lock, so an invalidateAll during this pass
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All text work happens only on the full-rebind bit, so strings are resolved again each
        // time invalidateAll runs.
        if ((dirtyFlags & 0x1L) != 0) {
            // Content descriptions are set only when the build SDK level is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.closeButton.setContentDescription(StringResolver.resolve(ResourceKey.BUTTON_CLOSE));
                this.submitButton.setContentDescription(StringResolver.resolve(ResourceKey.LOGIN));
            }
            // The button's word, its layout's one child, follows the language as its description does.
            TextViewBindingAdapter.setText((TextView) this.submitButton.getChildAt(0), StringResolver.resolve(ResourceKey.LOGIN));
            // Each visible text comes from a different ResourceKey, so every label follows the
            // current language on each rebind.
            TextViewBindingAdapter.setText(this.continueLink, StringResolver.resolve(ResourceKey.LOGIN_CREATE_ACCOUNT));
            TextViewBindingAdapter.setText(this.forgotPasswordLink, StringResolver.resolve(ResourceKey.LOGIN_FORGOT_PASSWORD));
            TextViewBindingAdapter.setText(this.footerView, StringResolver.resolve(ResourceKey.LOGIN_NO_ACCOUNT));
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.LOGIN_TITLE));
        }
    }
}
