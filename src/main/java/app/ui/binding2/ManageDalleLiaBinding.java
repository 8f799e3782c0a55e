/*
 * Fills a screen's fixed texts from string resources through Android data binding. The public
 * constructor has ViewDataBinding.mapBindings collect fifteen views into an array, and the private
 * constructor passes them to the superclass by index. invalidateAll then schedules a pass in which
 * executeBindings writes five resolved strings. No variables or observables are registered, so the
 * single dirty bit 0x1 drives all the work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ToolbarView;

import app.di4.ResourceKey;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.ViewIds;

public class ManageDalleLiaBinding extends ActivityManageInspireCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; the views that have no binding expression
     * are found here by id, at slots 6 to 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so the binding counts as pending before its first pass;
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // These slot numbers must match the casts in the private constructor; for example, the
        // toolbar at slot 7 is read as a ToolbarView.
        sViewsWithIds.put(ViewIds.app_bar, 6);
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.card_image, 8);
        sViewsWithIds.put(ViewIds.card_layout, 9);
        sViewsWithIds.put(ViewIds.card_text, 10);
        sViewsWithIds.put(ViewIds.instructions_layout, 11);
        sViewsWithIds.put(ViewIds.instructions_image, 12);
        sViewsWithIds.put(ViewIds.terms_layout, 13);
        sViewsWithIds.put(ViewIds.close_button, 14);
    }

    public ManageDalleLiaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the array size: slots 0 to 14, covering the six tagged views plus the nine
        // ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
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
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is not stored; every variable id gets true.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock, so a change that arrives during
        // the pass sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both the initial -1 and invalidateAll's 1 carry bit 0x1, so these five texts are
            // written on the first pass and after each invalidateAll.
            TextViewBindingAdapter.setText(this.labelText, StringResolver.resolve(ResourceKey.MANAGE_INSPIRE_CARD_SCAN_INSTRUCTIONS));
            TextViewBindingAdapter.setText(this.subtitleText, StringResolver.resolve(ResourceKey.MANAGE_INSPIRE_CARD_SHOW_CARD_INSTRUCTIONS_1));
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.MANAGE_INSPIRE_CARD_SHOW_CARD_INSTRUCTIONS_TITLE_SINGLE));
            TextViewBindingAdapter.setText(this.valueText, StringResolver.resolve(ResourceKey.MANAGE_INSPIRE_CARD_TERMS_ACTION));
            TextViewBindingAdapter.setText(this.underlinedText, StringResolver.resolve(ResourceKey.MORE_INFO_CARD_LOST_LINK));
        }
    }

    private ManageDalleLiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[14]
            , (AppBarLayout) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[13]
            , (ToolbarView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (UnderlinedTextView) bindings[2]
            , (TextView) bindings[10]
            );
        // Clearing the layout tags on the bound views marks them as handled by this binding;
        // setRootTag then attaches the binding to the root view.
        this.coordinatorLayout.setTag((String) null);
        this.labelText.setTag((String) null);
        this.subtitleText.setTag((String) null);
        this.titleText.setTag((String) null);
        this.valueText.setTag((String) null);
        this.underlinedText.setTag((String) null);
        setRootTag(root);
        // Schedules the first pass, which fills in the texts.
        invalidateAll();
    }
}
