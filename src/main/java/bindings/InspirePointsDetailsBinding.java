/*
 * Every rebind follows the same path. setModel registers the model in observed slot 0, stores it,
 * raises property 7 and requests a rebind; a notice from the model and a call to invalidateAll
 * each set their own bit. executeBindings copies and zeroes the flags under the lock, reads the
 * model once, then writes three summary texts and passes two label pairs to the nested
 * LabelValueView bindings.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.R;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.LabelValueView;

import app.binding2.TextViewHolder;
import app.incentive.AbstractInspirePoints;
import app.ui.binding2.ActivityInspirePointsDetailsBinding;

/**
 * Binding of activity_inspire_points_details. Every view is found by id. The model's points,
 * description and information labels fill the summary texts and its two label pairs the value rows;
 * the bonus rows and the incentive link are bound by InspirePointDetailsActivity. Dirty bits: 1 the
 * model's own changes, 2 a new model, 4 full rebind.
 */
public class InspirePointsDetailsBinding extends ActivityInspirePointsDetailsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 15 follow this table and slot 0 is the root, so mapBindings gets an array
        // size of 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.badge, 7);
        sViewsWithIds.put(R.id.topDivider, 8);
        sViewsWithIds.put(R.id.primaryValue, 9);
        sViewsWithIds.put(R.id.secondaryValue, 10);
        sViewsWithIds.put(R.id.bottomDivider, 11);
        sViewsWithIds.put(R.id.caption, 12);
        sViewsWithIds.put(R.id.body, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.footer, 15);
    }

    /**
     * With all bits set at construction, hasPendingBindings is true until the first bind, although
     * the constructor's invalidateAll resets the flags to 4 straight away.
     */
    private long mDirtyFlags = -1;

    public InspirePointsDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    /**
     * The parent's arguments follow the parent's parameter order, not slot order: slot 4, the
     * icon, comes second, and the toolbar from slot 2 comes last.
     */
    private InspirePointsDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: the model.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (View) bindings[8]
            , (View) bindings[11]
            , (LabelValueView) bindings[9]
            , (LabelValueView) bindings[10]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[13]
            , (RecyclerView) bindings[14]
            , (ToolbarView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the model's variable id; any other id returns false and is ignored.
        if (7 == variableId) {
            setModel((AbstractInspirePoints) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable AbstractInspirePoints model) {
        // Registered first, so the model's later changes mark bit 1.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field of the observed model marks bit 1, not only a whole-object notice, because
        // every bound label comes from that one object.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step. A change that lands during the binding
        // therefore sets a fresh bit and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbstractInspirePoints model = mModel;
        // Without a model the views keep what they show.
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            TextViewHolder.bind(title, model.getPointsLabel());
            TextViewHolder.bind(subtitle, model.getDescriptionLabel());
            TextViewHolder.bind(badge, model.getPointsInformationLabel());
            // The value rows are LabelValueView widgets with their own binding, so the label pairs
            // go to that binding rather than to a text view.
            primaryValue.getBinding().setViewModel(model.getDetailTitleLabel());
            secondaryValue.getBinding().setViewModel(model.getBasePointsLabelValue());
        }
    }
}
