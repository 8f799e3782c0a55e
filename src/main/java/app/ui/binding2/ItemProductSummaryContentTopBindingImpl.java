/*
 * Binds a product summary tile that holds two included layouts, an availability section and a
 * quantity updater, and switches the tile's background and elevation on a nullable pointsVisible
 * flag. mapBindings fills 29 slots: the root at 0, views located by layout tags at 1 to 4, the
 * includes at 5 and 6, and id-mapped views at 7 to 28. Four dirty bits drive executeBindings: 0x1
 * and 0x2 come from changes in the two includes, 0x4 from setPointsVisible and 0x8 from
 * invalidateAll. Each pass applies the tile styling when 0x4 or 0x8 is set and the fixed resolved
 * strings only on 0x8, then runs both includes' bindings.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.InspirePointsViewSmall;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.di4.ResourceKey;
import strings.StringResolver;
import app.res.DimenIds;
import app.resources4.DrawableIds;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class ItemProductSummaryContentTopBindingImpl extends PointsProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The availability layout included inside the view at slot 1 lands in slot 5.
        sIncludes.setIncludes(
            1,
            new String[] {"view_product_availability_section"},
            new int[] {5},
            new int[] {LayoutIds.l3
            });
        // The quantity layout included inside the view at slot 4 lands in slot 6; the constructor
        // casts both slots to their binding types.
        sIncludes.setIncludes(
            4,
            new String[] {"view_cart_quantity_update"},
            new int[] {6},
            new int[] {LayoutIds.C1
            });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.W2, 7);
        sViewsWithIds.put(ViewIds.O1, 8);
        sViewsWithIds.put(ViewIds.a3, 9);
        sViewsWithIds.put(ViewIds.V2, 10);
        sViewsWithIds.put(ViewIds.N2, 11);
        sViewsWithIds.put(ViewIds.x9, 12);
        sViewsWithIds.put(ViewIds.P1, 13);
        sViewsWithIds.put(ViewIds.u9, 14);
        sViewsWithIds.put(ViewIds.b8, 15);
        sViewsWithIds.put(ViewIds.v9, 16);
        sViewsWithIds.put(ViewIds.e6, 17);
        sViewsWithIds.put(ViewIds.o6, 18);
        sViewsWithIds.put(ViewIds.n6, 19);
        sViewsWithIds.put(ViewIds.j9, 20);
        sViewsWithIds.put(ViewIds.m9, 21);
        sViewsWithIds.put(ViewIds.l9, 22);
        sViewsWithIds.put(ViewIds.b6, 23);
        sViewsWithIds.put(ViewIds.t6, 24);
        sViewsWithIds.put(ViewIds.U2, 25);
        sViewsWithIds.put(ViewIds.e3, 26);
        sViewsWithIds.put(ViewIds.E5, 27);
        sViewsWithIds.put(ViewIds.I2, 28);
    }
    /**
     * The ConstraintLayout at slot 1, which hosts the availability include; the superclass takes
     * no parameter for it, so this class keeps its own reference.
     */
    private final ConstraintLayout mboundView0;

    public ItemProductSummaryContentTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ItemProductSummaryContentTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the availability include and 1 the quantity include,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (AvailabilityBinding) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[28]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[25]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (View) bindings[26]
            , (InspirePointsViewSmall) bindings[27]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[23]
            , (Barrier) bindings[17]
            , (TextView) bindings[19]
            , (BaseRatingBar) bindings[18]
            , (Barrier) bindings[24]
            , (Barrier) bindings[15]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (ProductNameTextView) bindings[12]
            , (ViewCartQuantityUpdateBinding) bindings[6]
            , (TextView) bindings[2]
            );
        // Makes the availability include a child of this binding; the quantity include is attached
        // the same way below.
        setContainedBinding(includedBinding);
        this.iconSecond.setTag(null);
        // Slot 1 is read here, after super, because it is not one of the superclass parameters.
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.pointsRow.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(contentBinding);
        this.labelEighth.setTag(null);

        setRootTag(root);
        // Sets only 0x8, which also falls inside mask 0xc, so the first pass writes the fixed
        // strings and styles the tile with pointsVisible still null, which safeUnbox reads as
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Passes the invalidation on to both includes before scheduling the rebind, so one pass
        // refreshes all three.
        includedBinding.invalidateAll();
        contentBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeAvailabilityContainer(AvailabilityBinding includedBinding, int fieldId) {
        // Only fieldId 0 from the availability include sets 0x1; other ids are ignored. Bit 0x1
        // falls outside every mask tested in executeBindings, so the pass it leads to only runs
        // the includes' bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuantity(ViewCartQuantityUpdateBinding Quantity, int fieldId) {
        // The quantity include works the same way with bit 0x2, which likewise only leads to the
        // includes being rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvailabilityContainer((AvailabilityBinding) object, fieldId);
            case 1 :
                return onChangeQuantity((ViewCartQuantityUpdateBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is pointsVisible; the cast throws ClassCastException for a non-Boolean
        // value, and any other id returns false.
        if (3 == variableId) {
            setPointsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPointsVisible(Boolean PointsVisible) {
        // The value is stored before 0x4 is set so the next executeBindings reads it; notifying id
        // 3 tells observers of this binding that the property changed.
        this.pointsVisible = PointsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setters that run during the pass set new
            // bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean pointsVisible = this.pointsVisible;
        Drawable rootBackground = null;
        float rootElevation = 0;
        boolean javaLangBooleanFalsePointsVisible = false;

        if ((dirtyFlags & 0xcL) != 0) {
                // safeUnbox turns a null pointsVisible into false, so null styles the tile as
                // unselected.
                javaLangBooleanFalsePointsVisible = safeUnbox(pointsVisible);
            // records which pointsVisible branch was taken
            if((dirtyFlags & 0xcL) != 0) {
                if(javaLangBooleanFalsePointsVisible) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // Example: pointsVisible true picks selectedTileBackground and the cardElevation
                // dimension, while false or null picks tileBackground and tileFlatElevation. Both
                // values come from the root's own context and resources.
                rootBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(),
                        javaLangBooleanFalsePointsVisible ? DrawableIds.selectedTileBackground : DrawableIds.tileBackground);
                rootElevation = javaLangBooleanFalsePointsVisible ?
                    this.rootLayout.getResources().getDimension(DimenIds.cardElevation)
                    :
                    this.rootLayout.getResources().getDimension(DimenIds.tileFlatElevation);
        }
        // Bit 0x8 is set only by invalidateAll, so these texts are written on each full refresh
        // and not on pointsVisible changes.
        if ((dirtyFlags & 0x8L) != 0) {
                // The content description is applied only when the build SDK level is at least 4.
                if(getBuildSdkInt() >= 4) {

                            this.iconSecond.setContentDescription(
                                    StringResolver.resolve(ResourceKey.ACCESSIBILITY_REMOVE_FROM_FAVORITES));
                }

            TextViewBindingAdapter.setText(this.labelEighth,
                    StringResolver.resolve(ResourceKey.PRODUCT_DETAIL_WEB_EXCLUSIVE_PRICE));
        }
        // Applies the values computed above under the same 0xc mask, so background and elevation
        // always change together.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            // setElevation exists from API 21, so on older levels only the background changes.
            if (getBuildSdkInt() >= 21) {
                this.rootLayout.setElevation(rootElevation);
            }
        }
        // The includes run after this binding's own views, within the same pass.
        executeBindingsOn(includedBinding);
        executeBindingsOn(contentBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): Quantity
        flag 2 (0x4L): pointsVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
