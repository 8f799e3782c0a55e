/*
 * Binds a new-password screen whose only bound values are three fixed strings resolved from
 * resource keys: the password requirements and the success title and text. It has no variables and
 * no listener slots, so the one dirty bit comes from invalidateAll, which the constructor calls;
 * executeBindings then sets the three text views. Most other views are only looked up by id and
 * exposed through the superclass fields.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import app.resources4.ViewIds;
import com.norvabex.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.NoInternetView;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.PasswordEditText;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginNewPasswordBinding extends ActivityBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 0 to 3 are found by layout tag, slots 4 to 17 by the view ids listed here.
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.app_bar, 4);
        viewIdMap.put(ResourceIdBlockA.toolbar, 5);
        viewIdMap.put(R.id.new_password_confirmation_edit_text, 6);
        viewIdMap.put(R.id.confirmation_wrapper, 7);
        viewIdMap.put(R.id.password_confirmation, 8);
        viewIdMap.put(R.id.password_control, 9);
        viewIdMap.put(R.id.new_password_edit_text, 10);
        viewIdMap.put(R.id.new_password_label, 11);
        viewIdMap.put(R.id.root_layout, 12);
        viewIdMap.put(R.id.check, 13);
        viewIdMap.put(R.id.secondary_text_viewner, 14);
        viewIdMap.put(R.id.leaveReviewLabel, 15);
        viewIdMap.put(R.id.done_button, 16);
        viewIdMap.put(R.id.password_confirmation_warning, 17);
    }
    private long dirtyFlags = -1;

    public LoginNewPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the total slot count: the four tagged views plus the fourteen views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }
    private LoginNewPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots, so onFieldChange never receives a change.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (RoundedButtonView) bindings[17]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[15]
            , (PasswordEditText) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (NoInternetView) bindings[6]
            , (PasswordEditText) bindings[9]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ToolbarView) bindings[5]
            , (TextView) bindings[14]
            , (PasswordEditText) bindings[13]
            , (TextView) bindings[12]
            );
        // Only the four tagged views have their tags cleared; views found by id carry no binding
        // tag.
        this.primaryTextView.setTag(null);
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        this.detailTextView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it means the texts need to be set again.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no listener slots there are no cases, and every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reports any variable as set without storing it, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so an invalidate during the update triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String androidTextViewTextCreateAccountPasswordRequirements = null;

        // The requirements text is resolved once per pass, before the views are touched.
        if ((dirtyFlags & 0x1L) != 0) {

                androidTextViewTextCreateAccountPasswordRequirements = StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_PASSWORD_REQUIREMENTS);
        }
        // All three texts depend only on the invalidate bit, so they are set together; the success
        // texts are resolved inline.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, androidTextViewTextCreateAccountPasswordRequirements);
            TextViewBindingAdapter.setText(this.messageView, StringResolver.resolve(ResourceKey.LOGIN_NEW_PASSWORD_SUCCESS_TEXT));
            TextViewBindingAdapter.setText(this.detailTextView, StringResolver.resolve(ResourceKey.LOGIN_NEW_PASSWORD_SUCCESS_TITLE));
        }
    }
}
