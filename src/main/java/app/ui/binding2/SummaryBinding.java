/*
 * Binds a PaymentMethodItem to a row with a payment-type image, a radio image, a title text and a
 * clickable container. The item is observed as local field 2, and its three children (payment-type
 * image, radio image, title) as fields 0, 1 and 3, each with one dirty bit. executeBindings clears
 * the bits, re-reads and re-registers the changed children, and rebinds only the affected views.
 * Bit 0x10 is the full-invalidation bit and is part of every mask tested.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ClickableViewBinder;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBindings;
import app.payment.PaymentMethodItem;
import app.resources4.ResourceIdBlockA;
import app.ui.binding.BindingAdapters;
import app.ui.form.AccessibleItem;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class SummaryBinding extends ImagePairBinding {

    private static final ViewDataBinding.IncludedLayouts NULL_INCLUDES = null;
    private static final SparseIntArray viewIdsSparse;

    private final LinearLayout container;

    private final TextView titleText;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 follow local fields 0 to 3, and 0x10 means invalidate all.
     * Starting at -1 sets everything.
     */
    private long dirtyFlags = -1;

    static {
        viewIdsSparse = new SparseIntArray();
        // The divider has no binding expression, so it is found by id and placed at index 4 of the
        // mapped array.
        viewIdsSparse.put(ResourceIdBlockA.summary_divider, 4);
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, NULL_INCLUDES,
                viewIdsSparse));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onAccessibleItemChanged((AccessibleItem) object, fieldId);
            }
            case 1: {
                return onRadioImageChanged((BindableComponent) object, fieldId);
            }
            case 2: {
                return onSummaryChanged((PaymentMethodItem) object, fieldId);
            }
            case 3: {
                return onTitleChanged((TextModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setSummary((PaymentMethodItem) variable);
            return true;
        }
        return false;
    }

    public void setSummary(@Nullable PaymentMethodItem viewModel) {
        // Field 2 is the item. Bit 0x4 is in every mask, so a new item refreshes all three
        // children and the container's click binding.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onAccessibleItemChanged(AccessibleItem paymentTypeImage, int fieldId) {
        // Only field id 0 counts as a change, as in every handler in this class.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onRadioImageChanged(BindableComponent RadioImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSummaryChanged(PaymentMethodItem Summary, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onTitleChanged(TextModel Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextModel title = null;
        AccessibleItem paymentTypeImage = null;
        PaymentMethodItem summary = viewModel;
        BindableComponent radioImage = null;
        if ((dirtyFlags & 0x1FL) != 0) {
            // Example: when only the title model reports a change, dirtyFlags is 0x8. That fails
            // 0x15 and 0x16 but passes 0x1C, so only the title is re-read and titleText rebound.
            if ((dirtyFlags & 0x15L) != 0) {
                paymentTypeImage = summary != null ? summary.getPaymentTypeImage() : null;
                updateRegistration(0, paymentTypeImage);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                radioImage = summary != null ? summary.getRadioImage() : null;
                updateRegistration(1, radioImage);
            }
            if ((dirtyFlags & 0x1CL) != 0) {
                title = summary != null ? summary.getTitle() : null;
                updateRegistration(3, title);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Children not re-read above stay null, but each view's mask equals its fetch mask, so
            // no view is bound with a model that was skipped.
            ViewBindings.bindImageViewModel(this.leftImage, paymentTypeImage);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.bindImageResource(this.rightImage, radioImage);
        }
        // The container gets the whole item, so it rebinds only for a new item (0x4) or a full
        // invalidation (0x10), not for child changes.
        if ((dirtyFlags & 0x14L) != 0) {
            ClickableViewBinder.bind(this.container, summary);
        }
        if ((dirtyFlags & 0x1CL) != 0) {
            TextViewBinderHelper.bind(this.titleText, title);
        }
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local fields for slots 0 to 3. The superclass receives the two images and the
        // divider, while the container at index 0 and the title at index 2 are kept in this class.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (ImageView) bindings[3],
                (View) bindings[4]);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

}
