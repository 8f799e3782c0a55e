/*
 * Binds a sign-up form with four labelled fields, an options container with a checkbox and a
 * footer text, and fills in two localized strings. The public constructor maps seventeen slots,
 * fourteen of them by id; the private one passes fifteen views to FormFieldsBinding and keeps the
 * outer container and the title itself. There are no variables or observed fields, so the only
 * dirty bit is 0x1, set by invalidateAll, and executeBindings sets the postal-code hint and the
 * title text through StringResolver when it is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResolver;

public class SignUpFormBinding extends FormFieldsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    private final LinearLayout container;
    private final TextView titleView;

    static {
        (sViewsWithIds = new SparseIntArray()).put(ResourceIdBlockA.ID_FIRST_FIELD_LABEL, 3);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_FIRST_FIELD_INPUT, 4);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_FIRST_FIELD_ERROR, 5);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_SECOND_FIELD_LABEL, 6);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_SECOND_FIELD_INPUT, 7);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_SECOND_FIELD_ERROR, 8);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_THIRD_FIELD_LABEL, 9);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_THIRD_FIELD_INPUT, 10);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_THIRD_FIELD_ERROR, 11);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_FOURTH_FIELD_LABEL, 12);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_FOURTH_FIELD_ERROR, 13);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_OPTIONS_CONTAINER, 14);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_OPTION_CHECKBOX, 15);
        SignUpFormBinding.sViewsWithIds.put(ResourceIdBlockA.ID_FOOTER_TEXT, 16);
    }

    public SignUpFormBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, SignUpFormBinding.sIncludes, SignUpFormBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // For example, the constructor leaves the flags at 1, so the hint and title are set on the
        // first pass and then only again after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            // Both strings are resolved at bind time, so a later change in what StringResolver
            // returns shows only after invalidateAll.
            this.edtPostalCode.setHint(StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_POSTAL_CODE_PLACEHOLDER));
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_PERSONAL_INFORMATION));
        }
    }

    private SignUpFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The arguments follow the superclass parameter order, not slot order: the checkbox at
        // slot 15 comes first and the footer at slot 16 comes last.
        super(bindingComponent, view, 0, (CheckBox) array[15], (EditText) array[10], (EditText) array[4], (EditText) array[7], (EditText) array[2], (LinearLayout) array[14], (TextView) array[11], (TextView) array[9], (TextView) array[5], (TextView) array[3], (TextView) array[8], (TextView) array[6], (TextView) array[13], (TextView) array[12], (TextView) array[16]);

        this.edtPostalCode.setTag(null);
        // container (slot 0) and titleView (slot 1) belong only to this subclass, and
        // executeBindings writes only to titleView.
        this.container = (LinearLayout) array[0];
        this.container.setTag(null);
        this.titleView = (TextView) array[1];
        this.titleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
