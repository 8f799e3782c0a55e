/*
 * Binds a product detail layout from a point bubble model. Three image views get the model's left,
 * middle and right rectangle components, and two text views get its name and its text. Six
 * observer slots are used: one for each nested component (0 middle, 1 name, 2 text, 3 right, 4
 * left) plus slot 5 for the model itself, and each slot owns one dirty bit from 0x1 to 0x20, while
 * invalidateAll sets 0x40. A pass rereads and rebinds each view only when its own bit, the model
 * bit or the full-refresh bit is set, and re-registers the nested component it read. Three further
 * image views are located by id and passed to the base class without being bound here.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.product2.PointBubbleModel;
import app.resources4.ResourceIdBlockA;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class ViewProductDetailPortraitBindingImpl extends OfferDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the inflated layout, taken from slot 0 of the binding array; kept here so its tag
     * can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public ViewProductDetailPortraitBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, five tagged views at 1 to 5, and three id-located image views
        // at 6 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewProductDetailPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 reserves observer slots 0 to 5, which onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 6
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconQuaternary.setTag(null);
        this.iconQuinary.setTag(null);
        this.titleLabel.setTag(null);
        this.iconSenary.setTag(null);
        this.subtitleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIdBlockA.iconPrimaryId, 6);
        viewsWithIds.put(ResourceIdBlockA.iconSecondaryId, 7);
        viewsWithIds.put(ResourceIdBlockA.iconTertiaryId, 8);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies above the six per-slot bits, so a full refresh passes every mask in
            // executeBindings.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in setOfferModel and
        // executeBindings; a mismatch would set the wrong dirty bit and rebind the wrong view.
        switch (localFieldId) {
            case 0:
                return onChangeThumbnail((BindableComponent) object, fieldId);
            case 1:
                return onChangeTitle((TextModel) object, fieldId);
            case 2:
                return onChangePrice((TextModel) object, fieldId);
            case 3:
                return onChangeBadge((BindableComponent) object, fieldId);
            case 4:
                return onChangeImage((BindableComponent) object, fieldId);
            case 5:
                return onChangeProduct((PointBubbleModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThumbnail(BindableComponent Thumbnail, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextModel Title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangePrice(TextModel Price, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBadge(BindableComponent Badge, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeImage(BindableComponent Image, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeProduct(PointBubbleModel Product, int fieldId) {
        switch (fieldId) {
            case 0:
                // A change on the model itself sets 0x20, which every per-view mask below
                // contains, so all five views are reread.
                synchronized (this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setOfferModel((PointBubbleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOfferModel(@Nullable PointBubbleModel offerModel) {
        // Registering before storing moves the slot 5 listener from any earlier model to this one,
        // or removes it when the argument is null.
        updateRegistration(5, offerModel);
        // Stored in summaryModel, which executeBindings reads as its model.
        this.summaryModel = offerModel;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointBubbleModel offerModel = this.summaryModel;
        BindableComponent offerModelQuinaryIcon = null;
        TextModel offerModelName = null;
        TextModel offerModelSubtitle = null;
        BindableComponent offerModelSenaryIcon = null;
        BindableComponent offerModelQuaternaryIcon = null;

        // 0x7f covers every bit, so this block runs whenever anything is dirty; each inner mask is
        // one slot bit plus 0x20 and 0x40.
        if ((dirtyFlags & 0x7f) != 0) {

            // For example, if only the middle rectangle reports a change the flags are 0x1: 0x61
            // matches while 0x62, 0x64, 0x68 and 0x70 do not, so only iconQuinary is rebound.
            if ((dirtyFlags & 0x61) != 0) {

                if (offerModel != null) {
                    // read offerModel.quinaryIcon()
                    offerModelQuinaryIcon = offerModel.getMiddleRectangle();
                }
                // Called even with a null model, so the slot 0 listener follows whichever
                // component is current and a replaced component no longer triggers rebinds.
                updateRegistration(0, offerModelQuinaryIcon);
            }

            if ((dirtyFlags & 0x62) != 0) {

                if (offerModel != null) {
                    // read offerModel.name()
                    offerModelName = offerModel.name();
                }
                updateRegistration(1, offerModelName);
            }

            if ((dirtyFlags & 0x64) != 0) {

                if (offerModel != null) {
                    // read offerModel.subtitle()
                    offerModelSubtitle = offerModel.getText();
                }
                updateRegistration(2, offerModelSubtitle);
            }

            if ((dirtyFlags & 0x68) != 0) {

                if (offerModel != null) {
                    // read offerModel.senaryIcon()
                    offerModelSenaryIcon = offerModel.getRightRectangle();
                }
                updateRegistration(3, offerModelSenaryIcon);
            }

            if ((dirtyFlags & 0x70) != 0) {

                if (offerModel != null) {
                    // read offerModel.quaternaryIcon()
                    offerModelQuaternaryIcon = offerModel.getLeftRectangle();
                }
                updateRegistration(4, offerModelQuaternaryIcon);
            }
        }
        // Each view is bound only under the same mask used to read its value, so a skipped read
        // never pushes a null default into a view.
        if ((dirtyFlags & 0x70) != 0) {
            // The left rectangle goes to iconQuaternary, the middle one to iconQuinary and the
            // right one to iconSenary.
            BindingAdapters.bindImageResource(this.iconQuaternary, offerModelQuaternaryIcon);
        }
        if ((dirtyFlags & 0x61) != 0) {
            BindingAdapters.bindImageResource(this.iconQuinary, offerModelQuinaryIcon);
        }
        if ((dirtyFlags & 0x62) != 0) {
            // The name goes to titleLabel and the model's text to subtitleLabel; with a null model
            // both receive null.
            TextViewBinderHelper.bind(this.titleLabel, offerModelName);
        }
        if ((dirtyFlags & 0x68) != 0) {
            BindingAdapters.bindImageResource(this.iconSenary, offerModelSenaryIcon);
        }
        if ((dirtyFlags & 0x64) != 0) {
            TextViewBinderHelper.bind(this.subtitleLabel, offerModelSubtitle);
        }
    }
}
