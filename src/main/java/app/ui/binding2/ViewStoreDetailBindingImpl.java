/*
 * Builds a store detail screen from two included layouts, a header and a bottom content section,
 * and sets content descriptions on the floating action button and two icons. No data comes from
 * variables: setVariable stores nothing, and executeBindings applies the descriptions only on a
 * full rebind, then runs the child bindings searchBar and drawerContent. Bits 1 and 2 record
 * whole-object changes on the two observer slots, and bit 4 marks the full rebind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dralanor.coffeeshop.view.touchthroughpadding.TouchThroughPaddingObservableScrollView;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import strings.StringResolver;

public class ViewStoreDetailBindingImpl extends ToolbarScrollBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Twelve view slots. The bottom content layout is included inside the view at index 2 with
        // its binding at index 7. The header is included inside the view at index 3 with its
        // binding at index 6.
        sIncludes.setIncludes(2, new String[]{"view_store_detail_bottom_content"}, new int[]{7}, new int[]{ResourceIds.view_store_detail_bottom_content});
        sIncludes.setIncludes(3, new String[]{"store_detail_header"}, new int[]{6}, new int[]{ResourceIds.store_detail_header});
        // The scroll view, two text views and the toolbar are found by id at indexes 8 to 11.
        sViewsWithIds.put(ResourceIdBlockA.store_detail_scroll_view, 8);
        sViewsWithIds.put(ResourceIdBlockA.store_detail_first_text, 9);
        sViewsWithIds.put(ResourceIdBlockA.store_detail_toolbar, 10);
        sViewsWithIds.put(ResourceIdBlockA.store_detail_second_text, 11);
    }

    private long dirtyFlags;
    private final ConstraintLayout root;

    public ViewStoreDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ViewStoreDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (ProgressLayoutBinding) bindings[7], (Toolbar) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[9], (StoreDetailHeaderBinding) bindings[6], (FloatingActionButton) bindings[4], (FrameLayout) bindings[0], (TouchThroughPaddingObservableScrollView) bindings[8], (TextView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[5]);
        this.dirtyFlags = -1;
        // Both included bindings are linked as children of this one, here and for searchBar below,
        // before any bindings run.
        setContainedBinding(this.drawerContent);
        this.root = (ConstraintLayout) bindings[3];
        this.root.setTag(null);
        this.actionContainer.setTag(null);
        setContainedBinding(this.searchBar);
        this.fab.setTag(null);
        this.statusFrame.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles slot 0 and sets bit 1. executeBindings checks only bit 4, so this bit alone leads to
     * a pass that just runs the child bindings.
     */
    private boolean onChangeBottomContent(ProgressLayoutBinding progressLayoutBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1 and sets bit 2, with the same effect as bit 1.
     */
    private boolean onChangeHeader(StoreDetailHeaderBinding header, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        if (this.drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.searchBar.invalidateAll();
        this.drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeBottomContent((ProgressLayoutBinding) obj, fieldId);
            case 1:
                return onChangeHeader((StoreDetailHeaderBinding) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The descriptions depend only on resolved strings. They are set on a full rebind (bit 4)
        // and only when the build SDK check passes; both icons receive the same string.
        if ((j & 4) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.fab.setContentDescription(StringResolver.resolve(ResourceKey.STORE_LOCATOR_DIRECTION));
            this.leftIcon.setContentDescription(StringResolver.resolve(ResourceKey.KIOSK_HEADER_RETURN));
            this.rightIcon.setContentDescription(StringResolver.resolve(ResourceKey.KIOSK_HEADER_RETURN));
        }
        // The children run on every pass, whatever this binding's flags were.
        ViewDataBinding.executeBindingsOn(this.searchBar);
        ViewDataBinding.executeBindingsOn(this.drawerContent);
    }
}
