/*
 * Binds a loyalty card's views from a DalleLiaBinding model. setViewModel registers the model in
 * slot 0 and schedules a rebind. executeBindings then reads six observable values from the model,
 * registers each in its own slot and passes it to an adapter or binder helper. Change callbacks
 * only set dirty bits under the instance lock, and each view is rebound only when its own bit, the
 * model bit 0x1 or the full-rebind bit 0x80 is set.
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
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.view.BarcodeView;

import account.menu.DalleLiaBinding;
import app.binding2.BarcodeBinderHelper;
import app.binding2.TextViewHolder;
import app.binding2.UnderlinedTextBinderHelper;
import app.ui.binding.BindingAdapters;

/**
 * Binding of view_more_info_inspire_card, the loyalty card shown in the More menu: logo, title,
 * text, formatted and barcoded card number, and the header link. Slot 0 observes the model and
 * slots 1 to 6 its values, so a change to one value rebinds only its view.
 */
public class ViewMoreInfoInspireCardBindingImpl extends BaseBarcodeCardBinding {

    /**
     * Maps each view id to its index in the bindings array; index 0 is the root, so mapBindings is
     * given 8 slots for indexes 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_logo, 1);
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_title, 2);
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_divider, 3);
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_barcode, 4);
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_link, 5);
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_number, 6);
        sViewsWithIds.put(com.norvabex.android.R.id.inspire_card_text, 7);
    }

    /** Bit n: slot n changed (0 the model, 1-6 its values); 0x80: full rebind. */
    private long dirtyFlags = -1L;

    public ViewMoreInfoInspireCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewMoreInfoInspireCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots, 0 to 6, match the slot numbers passed to updateRegistration
        // below.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (BarcodeView) bindings[4]
                , (UnderlinedTextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // Clears the tag the layout left on the root once mapBindings has read it, then links the
        // root to this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Narrows the initial -1 to 0x80, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is the model; any other id returns false and leaves the model
        // unchanged.
        if (7 == variableId) {
            setViewModel((DalleLiaBinding) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DalleLiaBinding viewModel) {
        // Registering slot 0 on the new model first means its later changes set bit 0x1, which
        // every view's check includes.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks a slot dirty; for example, a change on slot 4's value sets 1L << 4
        // = 0x10, which rebinds only the formatted number view.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** True when slot's own bit, the model's or a full rebind is dirty. */
    private static boolean dirty(long flags, int slot) {
        // Example: slot 3 gives mask 0x89, so flags 0x8 or 0x1 match, while flags 0x2 alone does
        // not.
        return (flags & (0x81L | (1L << slot))) != 0;
    }

    private <T extends Observable> T read(int slot, T value) {
        // Re-registered on each read, so the listener follows the value the model now returns.
        updateRegistration(slot, value);
        return value;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for a
        // later pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // With a null model, each helper receives null, and read registers null in that slot.
        DalleLiaBinding model = this.mViewModel;
        if (dirty(flags, 1)) {
            BindingAdapters.bindImageResource(this.mImage, read(1, model != null ? model.getDalleLiaLogo() : null));
        }
        if (dirty(flags, 2)) {
            TextViewHolder.bind(this.mTitle, read(2, model != null ? model.getDescriptionTitle() : null));
        }
        if (dirty(flags, 3)) {
            TextViewHolder.bind(this.mSubtitle, read(3, model != null ? model.getDescriptionText() : null));
        }
        if (dirty(flags, 4)) {
            TextViewHolder.bind(this.mPriceText, read(4, model != null ? model.getFormattedDalleLiaNumber() : null));
        }
        if (dirty(flags, 5)) {
            BarcodeBinderHelper.bind(this.mBarcode, read(5, model != null ? model.getRawDalleLiaNumber() : null));
        }
        if (dirty(flags, 6)) {
            UnderlinedTextBinderHelper.bind(this.mLinkText, read(6, model != null ? model.getHeaderButton() : null));
        }
    }
}
