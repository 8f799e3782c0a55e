/*
 * Binds a payment confirmation view to a ButtonModel by reading eight text models, a row model for
 * the action button and an icon component from it and binding each to its view. setModel registers
 * the model in slot 8, and executeBindings registers each child object in its own slot from 0 to
 * 9. onFieldChange maps a change in slot n to dirty bit 2^n, and bit 1024 is a full invalidation.
 * A view is rebound only when its own bit, bit 256 for the model, or bit 1024 is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ButtonHolder;
import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIdBlockA;
import app.row.RowModel;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;
import button.ButtonModel;
import textview.TextModel;

public class ViewPaymentConfirmationContentBindingImpl extends ButtonDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout rootContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the ConstraintLayout at index 10 is located by id; the other ten slots of the
        // eleven-entry array come from binding tags.
        sparseIntArray.put(ResourceIdBlockA.V0, 10);
    }

    public ViewPaymentConfirmationContentBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private ViewPaymentConfirmationContentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Ten observer slots are declared, one per case in onFieldChange; the views reach the
        // superclass in its parameter order, not array order.
        super(component, view, 10, (Button) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (ConstraintLayout) bindings[10], (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootContainer = frameLayout;
        frameLayout.setTag(null);
        this.iconView.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        this.extText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1024 appears in every mask in executeBindings, so this one bit makes every
            // getter run again and every view rebind.
            this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.mDirtyFlags;
            return j != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        // The slot numbers are fixed by the updateRegistration calls in setModel and
        // executeBindings; any slot above 9 is not observed and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeSubtitle((TextModel) component, fieldId);
            case 1:
                return onChangeDescription((TextModel) component, fieldId);
            case 2:
                return onChangeCallout((RowModel) component, fieldId);
            case 3:
                return onChangeTitle((TextModel) component, fieldId);
            case 4:
                return onChangePrice((TextModel) component, fieldId);
            case 5:
                return onChangeIcon((TextModel) component, fieldId);
            case 6:
                return onChangeImage((TextModel) component, fieldId);
            case 7:
                return onChangeBadge((TextModel) component, fieldId);
            case 8:
                return onChangeSummary((ButtonModel) component, fieldId);
            case 9:
                return onChangeFooter((BindableComponent) component, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds the footer text model, so bit 1 leads to footerText being rebound through mask
     * 1281.
     */
    private boolean onChangeSubtitle(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 holds the status text model; bit 2 triggers mask 1282 and rebinds statusText.
     */
    private boolean onChangeDescription(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 holds the row model from getButton; bit 4 rebinds actionButton through mask 1284.
     */
    private boolean onChangeCallout(RowModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 holds the price text model; bit 8 rebinds priceText through mask 1288.
     */
    private boolean onChangeTitle(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 holds the subtitle text model; bit 16 rebinds subtitleText through mask 1296.
     */
    private boolean onChangePrice(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5 holds the extText model; bit 32 rebinds extText through mask 1312.
     */
    private boolean onChangeIcon(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 holds the detail text model; bit 64 rebinds detailText through mask 1344.
     */
    private boolean onChangeImage(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 holds the title text model; bit 128 rebinds titleText through mask 1408.
     */
    private boolean onChangeBadge(TextModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8 is the ButtonModel itself, and bit 256 lies in every mask, so any change to it
     * re-reads all nine children.
     */
    private boolean onChangeSummary(ButtonModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 holds the icon component; bit 512 rebinds iconView through mask 1792.
     */
    private boolean onChangeFooter(BindableComponent bindableComponent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the only one accepted; it is the same id that setModel reports through
        // notifyPropertyChanged.
        if (7 != variableId) {
            return false;
        }
        setModel((ButtonModel) variable);
        return true;
    }

    @Override // app.ui.binding2.ButtonDetailsBinding
    public void setModel(ButtonModel model) {
        // Registering first moves observer slot 8 from any earlier model to this one, so changes
        // on a replaced model stop marking this binding dirty.
        updateRegistration(8, model);
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        TextModel footerTextModel;
        TextModel statusTextModel;
        RowModel callout;
        TextModel priceTextModel;
        TextModel subtitleTextModel;
        TextModel extTextModel;
        TextModel detailTextModel;
        TextModel titleTextModel;
        BindableComponent bindableComponent;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during the view writes set
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ButtonModel model = this.mModel;
        // 2047 covers all eleven bits, so this block is skipped only when nothing is dirty. Each
        // mask below is 1024 plus 256 plus one child bit, for example 1281 for the footer text.
        if ((2047 & dirtyFlags) != 0) {
            if ((dirtyFlags & 1281) != 0) {
                if (model != null) {
                    footerTextModel = model.getFooterText();
                } else {
                    footerTextModel = null;
                }
                // Moves slot 0 to the current footer text, which is null when the model is null,
                // so its later changes arrive as bit 1.
                updateRegistration(0, footerTextModel);
            } else {
                footerTextModel = null;
            }
            if ((1282 & dirtyFlags) != 0) {
                if (model != null) {
                    statusTextModel = model.getStatusText();
                } else {
                    statusTextModel = null;
                }
                updateRegistration(1, statusTextModel);
            } else {
                statusTextModel = null;
            }
            if ((1284 & dirtyFlags) != 0) {
                if (model != null) {
                    callout = model.getButton();
                } else {
                    callout = null;
                }
                updateRegistration(2, callout);
            } else {
                callout = null;
            }
            if ((1288 & dirtyFlags) != 0) {
                if (model != null) {
                    priceTextModel = model.getPriceText();
                } else {
                    priceTextModel = null;
                }
                updateRegistration(3, priceTextModel);
            } else {
                priceTextModel = null;
            }
            if ((1296 & dirtyFlags) != 0) {
                if (model != null) {
                    subtitleTextModel = model.getSubtitleText();
                } else {
                    subtitleTextModel = null;
                }
                updateRegistration(4, subtitleTextModel);
            } else {
                subtitleTextModel = null;
            }
            if ((1312 & dirtyFlags) != 0) {
                if (model != null) {
                    extTextModel = model.getExtText();
                } else {
                    extTextModel = null;
                }
                updateRegistration(5, extTextModel);
            } else {
                extTextModel = null;
            }
            if ((1344 & dirtyFlags) != 0) {
                if (model != null) {
                    detailTextModel = model.getDetailText();
                } else {
                    detailTextModel = null;
                }
                updateRegistration(6, detailTextModel);
            } else {
                detailTextModel = null;
            }
            // Worked case: a title change alone sets bit 128. Only mask 1408 matches, so only
            // getTitleText is called and only titleText is rebound, while the other locals stay
            // null and are never used.
            if ((1408 & dirtyFlags) != 0) {
                if (model != null) {
                    titleTextModel = model.getTitleText();
                } else {
                    titleTextModel = null;
                }
                updateRegistration(7, titleTextModel);
            } else {
                titleTextModel = null;
            }
            if ((1792 & dirtyFlags) != 0) {
                if (model != null) {
                    bindableComponent = model.getIcon();
                } else {
                    bindableComponent = null;
                }
                updateRegistration(9, bindableComponent);
            } else {
                bindableComponent = null;
            }
        } else {
            // Nothing is dirty, so every local is null; none is used, because each bind below
            // checks a mask that also fails.
            bindableComponent = null;
            statusTextModel = null;
            callout = null;
            footerTextModel = null;
            priceTextModel = null;
            subtitleTextModel = null;
            extTextModel = null;
            detailTextModel = null;
            titleTextModel = null;
        }
        // Each view write checks the same mask as the getter that filled its local, so no view is
        // written with a local left null for lack of that bit.
        if ((dirtyFlags & 1284) != 0) {
            // The button row from slot 2 goes through ButtonHolder rather than the text binder,
            // and it is passed null when the model is null.
            ButtonHolder.bindSelectableButton(this.actionButton, callout);
        }
        if ((dirtyFlags & 1408) != 0) {
            TextViewBinderHelper.bind(this.titleText, titleTextModel);
        }
        if ((dirtyFlags & 1296) != 0) {
            TextViewBinderHelper.bind(this.subtitleText, subtitleTextModel);
        }
        if ((dirtyFlags & 1288) != 0) {
            TextViewBinderHelper.bind(this.priceText, priceTextModel);
        }
        if ((dirtyFlags & 1344) != 0) {
            TextViewBinderHelper.bind(this.detailText, detailTextModel);
        }
        if ((dirtyFlags & 1792) != 0) {
            BindingAdapters.bindImageResource(this.iconView, bindableComponent);
        }
        if ((dirtyFlags & 1281) != 0) {
            TextViewBinderHelper.bind(this.footerText, footerTextModel);
        }
        if ((dirtyFlags & 1282) != 0) {
            TextViewBinderHelper.bind(this.statusText, statusTextModel);
        }
        if ((dirtyFlags & 1312) != 0) {
            TextViewBinderHelper.bind(this.extText, extTextModel);
        }
    }
}
