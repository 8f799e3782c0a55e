/*
 * Fills four text views of a footer layout with fixed strings resolved through StringResolver. It
 * has no variables and no observed fields: the local field count is 0 and onFieldChange always
 * returns false. Only invalidateAll, which sets bit 0x1, makes executeBindings set the texts, and
 * the constructor calls it so that this happens on the first bind. The primary button is found by
 * id and passed to the superclass with nothing bound to it.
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
import app.di4.ResourceKey;
import app.resources4.ViewIds;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;

public class OnboardingDalleLiaBinding extends LoginFooterBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The primary button has no binding expressions, so it is located by id and placed in slot
        // 5.
        VIEW_IDS.put(ViewIds.primaryButton, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll narrows the
     * mask to 0x1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public OnboardingDalleLiaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private OnboardingDalleLiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 1 fill the superclass's button, two links and two text views in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
                , (RoundedButtonView) bindings[5]
                , (UnderlinedTextView) bindings[4]
                , (UnderlinedTextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Slot 0 is the root layout, held privately.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgotLink.setTag(null);
        this.helpLink.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change report can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask under the lock lets an invalidateAll that arrives during
        // the pass schedule another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The strings never depend on state, so they are set only when a full rebind is pending.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.forgotLink, StringResolver.resolve(ResourceKey.MAYBE_LATER));
            TextViewBindingAdapter.setText(this.helpLink, StringResolver.resolve(ResourceKey.NO_THANKS));
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.ONBOARDING_INSPIRE_CARD_SUBTITLE));
            TextViewBindingAdapter.setText(this.subtitleText, StringResolver.resolve(ResourceKey.ONBOARDING_INSPIRE_CARD_TITLE));
        }
    }
}
