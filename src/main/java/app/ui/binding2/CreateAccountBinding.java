/*
 * Binds a form screen whose three text views get fixed strings looked up through StringResolver.
 * It observes no fields and takes no variables. The public constructor has mapBindings collect
 * seven view slots, passes six of them to LoadingSpinnerBinding and keeps slot 1 itself, then
 * calls invalidateAll, which sets the single dirty bit and requests a rebind. The next
 * executeBindings call clears the flags and, because that bit was set, writes the three strings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norvabex.android.common.view.LabelledSpinner;

import app.di4.ResourceKey;
import app.resources4.ViewIds;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResolver;

public class CreateAccountBinding extends LoadingSpinnerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views found by id are mapped to slots 4 to 6 of the seven-entry array; slots 0 to 3 come
     * from binding tags in the layout.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    private long dirtyFlags;
    private final TextView inspireText;

    static {
        viewIdToIndex.put(ViewIds.form_layout, 4);
        viewIdToIndex.put(ViewIds.animation_view, 5);
        viewIdToIndex.put(ViewIds.spinner, 6);
    }

    public CreateAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdToIndex));
    }

    private CreateAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the slot order: slot 5 is the animation, 2 the button, 4 and 0 the
        // layouts, 6 the spinner and 3 the status text; the 0 means no observable fields.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[5], (Button) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[0], (LabelledSpinner) bindings[6], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        // Clearing each tag removes the binding tag that mapBindings used to find the view.
        this.submitButton.setTag(null);
        this.footerLayout.setTag(null);
        this.inspireText = (TextView) bindings[1];
        this.inspireText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Holds no variables: every id returns true and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll, so these strings are written on the first pass and
        // again after each full invalidation.
        if ((j & 1) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_INSPIRE_COMMUNICATIONS_CHECKBOX));
            TextViewBindingAdapter.setText(this.inspireText, StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_INSPIRE_COMMUNICATIONS));
            TextViewBindingAdapter.setText(this.statusText, StringResolver.resolve(ResourceKey.CREATE_ACCOUNT_INSPIRE_COMMUNICATIONS_DISCLAIMER));
        }
    }
}
