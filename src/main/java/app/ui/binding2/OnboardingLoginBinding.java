/*
 * Fills an onboarding login layout with fixed strings: each of seven text views receives the text
 * that StringResolver returns for one ResourceKey. There are no variables or observables, so text
 * is written only in a pass that follows invalidateAll, which the constructor triggers once. Views
 * 8 to 11 are found by id, and the rest by binding tags that the constructor then clears.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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

public class OnboardingLoginBinding extends CartSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 8 to 11 of the 12-slot array hold views found by id; slots 0 to 7 hold tagged
        // views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.onboarding_login_image, 8);
        viewsWithIds.put(ViewIds.onboarding_login_text, 9);
        viewsWithIds.put(ViewIds.onboarding_login_button, 10);
        viewsWithIds.put(ViewIds.onboarding_login_secondary_button, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public OnboardingLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private OnboardingLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps these views in its own fields, such as titleText and statusText,
        // which executeBindings writes to. Zero local fields are passed because nothing is
        // observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (RoundedButtonView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RoundedButtonView) bindings[10]
                , (UnderlinedTextView) bindings[7]
                , (UnderlinedTextView) bindings[6]
                , (TextView) bindings[9]
                , (ImageView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each of these seven superclass views was found by its binding tag and is one of the text
        // targets filled in executeBindings.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        this.linkText.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an invalidateAll that arrives during the
        // pass is kept for the next pass instead of being lost.
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll. Once the constructor's first pass clears it, later
        // passes skip every setText until the next invalidateAll.
        boolean dirtyFlagsAny = (localDirtyFlags & 0x1L) != 0;

        if (dirtyFlagsAny) {
            // Each string is resolved at bind time, so a later invalidateAll writes whatever
            // StringResolver returns at that moment.
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.ONBOARDING_LOGIN_CHECKOUT));
            TextViewBindingAdapter.setText(this.subtitleText, StringResolver.resolve(ResourceKey.ONBOARDING_LOGIN_FAVORITES));
            TextViewBindingAdapter.setText(this.priceText, StringResolver.resolve(ResourceKey.ONBOARDING_LOGIN_INSPIRE));
            TextViewBindingAdapter.setText(this.descriptionText, StringResolver.resolve(ResourceKey.MAYBE_LATER));
            TextViewBindingAdapter.setText(this.linkText, StringResolver.resolve(ResourceKey.NO_THANKS));
            TextViewBindingAdapter.setText(this.footerText, StringResolver.resolve(ResourceKey.ONBOARDING_LOGIN_SUBTITLE));
            TextViewBindingAdapter.setText(this.statusText, StringResolver.resolve(ResourceKey.ONBOARDING_LOGIN_TITLE));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is checked, as there are no included bindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is registered, so no field change applies.
        return false;
    }

}
