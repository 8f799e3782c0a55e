/*
 * Binds a fixed warning row from strings resolved by key rather than from any variable: a
 * description, an underlined link label, and an icon's content description. The constructor maps
 * the inflated views, then invalidateAll sets the one dirty bit and requests a rebind.
 * executeBindings later clears that bit and writes the three strings. No observables are
 * registered, so only invalidateAll ever sets the bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import strings.StringResolver;

public class LocatorConsentWarningBinding extends UnderlinedLabelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the view at array index 4 is found by its id; the other slots of the five-entry
        // array are found through their binding tags.
        sparseIntArray.put(ResourceIdBlockA.H9, 4);
    }

    public LocatorConsentWarningBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private LocatorConsentWarningBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (ImageView) bindings[3], (UnderlinedTextView) bindings[2], (ImageView) bindings[4]);
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views, now that each is held
        // in a field.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootContainer = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and executeBindings writes the strings
            // only when it is set.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so an invalidateAll arriving during the
            // view writes sets the bit again and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            TextViewBindingAdapter.setText(this.titleView, StringResolver.resolve(ResourceKey.LOCATOR_CONSENT_WARNING_DESCRIPTION));
            TextViewBindingAdapter.setText(this.labelView, StringResolver.resolve(ResourceKey.LOCATOR_CONSENT_WARNING_LINK));
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(StringResolver.resolve(ResourceKey.BUTTON_CLOSE));
            }
        }
    }
}
