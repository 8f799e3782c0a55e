/*
 * Binds a password-change form layout that has no variables and no observed data, so its whole job
 * is one bind pass. The constructor maps 16 views from the inflated tree, passes them to the
 * superclass, clears their tags and calls invalidateAll. That sets bit 0x1, and the next
 * executeBindings turns off text selection on the two email fields and fills two texts looked up
 * by resource key. Nothing else sets a bit, so later passes do nothing unless invalidateAll is
 * called again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.PasswordEditText;

import app.binding2.EditTextBindings;
import app.di4.ResourceKey;
import strings.StringResolver;
import app.resources4.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AccountPasswordBinding extends PasswordFormBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots in the array built by mapBindings; here it covers slots 5 to 15.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Each bit marks bindings that still have to be executed.
    private long dirtyFlags = -1L;
    
    public AccountPasswordBinding(final DataBindingComponent bindingComponent, final View view) {
        // The bindings array has 16 slots: 0 to 4 are found by binding tags and 5 to 15 through
        // VIEWS_WITH_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, AccountPasswordBinding.includedLayouts, AccountPasswordBinding.VIEWS_WITH_IDS));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 keeps this true until the first executeBindings clears the
            // flags.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only bit executeBindings reads and a
            // full rebind covers everything.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass gets a local field count of 0, so no observable is registered and no
        // field change asks for a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any variable id and ignores the value, since the layout has nothing to bind it
        // to.
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // True after invalidateAll or on the first pass, where -1 & 0x1 is nonzero.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            EditTextBindings.disableTextSelection(this.edtEmail, true);
            EditTextBindings.disableTextSelection(this.edtEmailConfirmation, true);
            TextViewBindingAdapter.setText(this.tvModifyPassword, StringResolver.resolve(ResourceKey.ACCOUNT_CREDENTIAL_PASSWORD_MODIFY));
            TextViewBindingAdapter.setText(this.passwordRequirements, StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_PASSWORD_REQUIREMENTS));
        }
    }
    
    private AccountPasswordBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The casts are positional, so each slot index must match the matching superclass
        // constructor parameter: root in 0, the email fields in 1 and 2, and so on.
        super(bindingComponent, view, 0, (LinearLayout)bindings[0], (PasswordEditText)bindings[14], (EditText)bindings[1], (EditText)bindings[2], (PasswordEditText)bindings[11], (TextView)bindings[5], (TextView)bindings[15], (TextView)bindings[13], (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[12], (TextView)bindings[10], (TextView)bindings[4]);
        // Clears the tags mapBindings used to find these views, so the views keep no binding
        // markers.
        this.container.setTag(null);
        this.edtEmail.setTag(null);
        this.edtEmailConfirmation.setTag(null);
        this.tvModifyPassword.setTag(null);
        this.passwordRequirements.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(view);
        // Forces the first full bind. Without it the email fields and texts would keep their
        // layout defaults.
        this.invalidateAll();
    }
    
    static {
        includedLayouts = null;
        (VIEWS_WITH_IDS = new SparseIntArray()).put(ViewIds.password_label, 5);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.password_rule_length, 6);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.password_rule_lowercase, 7);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.password_rule_uppercase, 8);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.password_rule_digit, 9);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.password_rule_symbol, 10);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.new_password_input, 11);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.new_password_error, 12);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.password_rules_header, 13);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.confirm_password_input, 14);
        AccountPasswordBinding.VIEWS_WITH_IDS.put(ViewIds.confirm_password_error, 15);
    }
}
