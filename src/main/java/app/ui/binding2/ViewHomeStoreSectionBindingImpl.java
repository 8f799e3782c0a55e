/*
 * Holds a layout of an image, text views, three ComposeViews and a Barrier, and writes a single
 * resolved string into its underlined link text. It takes no variables and observes nothing, so
 * the only dirty bit, 1, is set by invalidateAll, which the constructor calls. executeBindings
 * takes and clears the flags, then writes the text when that bit is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;

public class ViewHomeStoreSectionBindingImpl extends ComposeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen layout ids map to slots 2 through 15. Slot 1, the link text, is not in the map and
     * is found by its tag, and slot 0 is the root FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIdBlockA.topPicksImage, 2);
        sViewsWithIds.put(ResourceIdBlockA.topPicksHeaderText, 3);
        sViewsWithIds.put(ResourceIdBlockA.topPicksFirstView, 4);
        sViewsWithIds.put(ResourceIdBlockA.topPicksFirstText, 5);
        sViewsWithIds.put(ResourceIdBlockA.topPicksSecondText, 6);
        sViewsWithIds.put(ResourceIdBlockA.topPicksThirdText, 7);
        sViewsWithIds.put(ResourceIdBlockA.topPicksFourthText, 8);
        sViewsWithIds.put(ResourceIdBlockA.topPicksFifthText, 9);
        sViewsWithIds.put(ResourceIdBlockA.topPicksFirstCompose, 10);
        sViewsWithIds.put(ResourceIdBlockA.topPicksSecondCompose, 11);
        sViewsWithIds.put(ResourceIdBlockA.topPicksThirdCompose, 12);
        sViewsWithIds.put(ResourceIdBlockA.topPicksBarrier, 13);
        sViewsWithIds.put(ResourceIdBlockA.topPicksSecondView, 14);
        sViewsWithIds.put(ResourceIdBlockA.topPicksThirdView, 15);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewHomeStoreSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root, the link text and the fourteen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ViewHomeStoreSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArray) {
        // Local field count 0, since nothing is registered; the views are passed in the superclass
        // constructor's order, not slot order.
        super(bindingComponent, root, 0
                , (ComposeView) objArray[12]
                , (ComposeView) objArray[10]
                , (ComposeView) objArray[11]
                , (View) objArray[4]
                , (View) objArray[15]
                , (ImageView) objArray[2]
                , (TextView) objArray[3]
                , (View) objArray[14]
                , (UnderlinedTextView) objArray[1]
                , (Barrier) objArray[13]
                , (TextView) objArray[9]
                , (TextView) objArray[5]
                , (TextView) objArray[7]
                , (TextView) objArray[8]
                , (TextView) objArray[6]);
        // Only the link text and the root are found by tag, so only their tags are cleared here.
        linkText.setTag(null);
        rootLayout = (FrameLayout) objArray[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Because neither setVariable nor onFieldChange sets it,
            // writing the text again requires another invalidateAll.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableIdIndex, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int variableIdIndex, Object obj, int fieldy) {
        // No observable slots are registered, so it reports no change for any notice.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps an invalidateAll that arrives during
        // the pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The link text is static and only set on a full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            // The text is looked up through StringResolver on each full rebind rather than being
            // stored in the binding.
            TextViewBindingAdapter.setText(this.linkText, StringResolver.resolve(ResourceKey.TOP_PICKS_STORE_VIEW_ALL));
        }
    }
}
