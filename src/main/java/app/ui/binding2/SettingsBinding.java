/*
 * Writes four fixed texts, resolved from string resources, into a settings screen through Android
 * data binding. The public constructor collects eleven views with ViewDataBinding.mapBindings, and
 * the private constructor passes them to the superclass by index. invalidateAll then schedules a
 * pass whose only work is writing those texts under dirty bit 0x1; no variables or observables are
 * registered.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.moreinfo.VersionTextView;

import app.di4.ResourceKey;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.ViewIds;

public class SettingsBinding extends SettingsLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, found by id at slots 5 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits are set, so the binding is pending from construction; invalidateAll narrows the
     * value to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.app_bar, 5);
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.settings_icon, 7);
        sViewsWithIds.put(ViewIds.language_spinner, 8);
        sViewsWithIds.put(ViewIds.divider, 9);
        sViewsWithIds.put(ViewIds.version_text, 10);
    }

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10: five tagged views plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored; every id gets true.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set during the pass start another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set by both the initial -1 and invalidateAll, so the texts are written on the
        // first pass and after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, StringResolver.resolve(ResourceKey.SETTINGS_DATA_COLLECTION));
            // The switch gets its label through the same TextViewBindingAdapter path as the plain texts.
            TextViewBindingAdapter.setText(this.switchCompat, StringResolver.resolve(ResourceKey.SETTINGS_CARD_ROTATION));
            TextViewBindingAdapter.setText(this.descriptionText, StringResolver.resolve(ResourceKey.SETTINGS_MANAGE_NOTIFICATIONS));
            TextViewBindingAdapter.setText(this.footerText, StringResolver.resolve(ResourceKey.SETTINGS_SELECT_LANGUAGE));
        }
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots above; for example, the spinner comes from id slot 8 and the
        // root FrameLayout from slot 0.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5]
                , (ImageView) bindings[7], (FrameLayout) bindings[0]
                , (TextView) bindings[4], (SwitchCompat) bindings[3]
                , (View) bindings[9], (TextView) bindings[2]
                , (VersionTextView) bindings[10], (Spinner) bindings[8]
                , (TextView) bindings[1], (ToolbarView) bindings[6]);
        // Clears the layout tags on the views bound here; setRootTag then attaches this binding to
        // the root.
        this.frameLayout.setTag((String) null);
        this.labelText.setTag((String) null);
        this.switchCompat.setTag((String) null);
        this.descriptionText.setTag((String) null);
        this.footerText.setTag((String) null);
        setRootTag(root);
        invalidateAll();
    }
}
