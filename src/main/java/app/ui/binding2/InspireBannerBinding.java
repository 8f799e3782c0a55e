/*
 * Binds a banner layout whose card holds two containers, each wrapping one included label layout,
 * and passes the banner's id-found views to the superclass constructor. It keeps no variables of
 * its own, so a binding pass only clears its dirty flag and then runs the two included bindings.
 * The included bindings are also checked when reporting pending work and reset on a full
 * invalidate. mapBindings fills a 13-slot view array: slots 0 to 2 are this layout's tagged views,
 * 3 and 4 the included bindings, and 5 to 12 the views found by id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;
import app.resources4.ViewIds;

public class InspireBannerBinding extends OverlayPanelBinding {

    /**
     * Declares the include slots: the view in slot 1 includes a layout whose binding lands in slot
     * 3, and slot 2's included layout lands in slot 4. The size 13 matches the array mapBindings
     * fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(1, new String[]{"view_inspire_banner_points_label"}, new int[]{3}, new int[]{LayoutIds.view_inspire_banner_points_label});
        includedLayouts.setIncludes(2, new String[]{"view_inspire_banner_dollars_label"}, new int[]{4}, new int[]{LayoutIds.view_inspire_banner_dollars_label});
        // Maps each view id to the slot where mapBindings stores that view; slots 5 to 12 feed the
        // superclass constructor below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.inspire_banner_frame, 5);
        viewsWithIds.put(ViewIds.inspire_banner_text, 6);
        viewsWithIds.put(ViewIds.inspire_banner_secondary_text, 7);
        viewsWithIds.put(ViewIds.inspire_banner_image, 8);
        viewsWithIds.put(ViewIds.inspire_banner_layout, 9);
        viewsWithIds.put(ViewIds.inspire_banner_label, 10);
        viewsWithIds.put(ViewIds.inspire_banner_secondary_label, 11);
        viewsWithIds.put(ViewIds.inspire_banner_view, 12);
    }

    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final LinearLayout bannerContainer;
    @Nullable
    private final PlaceholderBinding pointsLabelBinding;
    @NonNull
    private final LinearLayout dollarsContainer;
    @Nullable
    private final InfoTextBinding dollarsLabelBinding;
    // variables
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 13-slot array that the private
     * constructor unpacks.
     */
    public InspireBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private InspireBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because this binding never calls updateRegistration. Each
        // cast must match the view type in its slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[5]
                , (View) bindings[12]
                , (ImageView) bindings[8]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        this.cardView = (CardView) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, now that the view is
        // held directly.
        this.cardView.setTag(null);
        this.bannerContainer = (LinearLayout) bindings[1];
        this.bannerContainer.setTag(null);
        this.pointsLabelBinding = (PlaceholderBinding) bindings[3];
        // Links the included binding to this one so it is handled as part of this binding's tree.
        setContainedBinding(this.pointsLabelBinding);
        this.dollarsContainer = (LinearLayout) bindings[2];
        this.dollarsContainer.setTag(null);
        this.dollarsLabelBinding = (InfoTextBinding) bindings[4];
        setContainedBinding(this.dollarsLabelBinding);
        // invalidateAll runs last because it calls into both included bindings, which must already
        // be assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is shared with invalidateAll and hasPendingBindings, which also lock on this
        // object.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Nothing is bound here directly; each included binding runs its own pending work right
        // away, inside this pass.
        ViewDataBinding.executeBindingsOn(pointsLabelBinding);
        ViewDataBinding.executeBindingsOn(dollarsLabelBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding was invalidated or if either included binding has
        // its own pending changes, checked in that order.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pointsLabelBinding.hasPendingBindings()) {
            return true;
        }
        if (dollarsLabelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses. The included bindings are invalidated as well,
            // so a full refresh reaches their views too.
            dirtyFlags = 1L;
        }
        pointsLabelBinding.invalidateAll();
        dollarsLabelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable is ever registered here, so there is no field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }
}
