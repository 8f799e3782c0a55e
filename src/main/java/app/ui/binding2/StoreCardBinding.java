/*
 * Binds three TextModel values, a first, second and third item, to the label, value and amount
 * text views of a price summary card. Each setter registers its model on its own observer slot,
 * sets that slot's bit (1, 2 or 4) and requests a rebind. A registered model's change
 * notifications set the same bit. executeBindings then rebinds only the text views whose bit, or
 * the full-rebind bit 8, is set.
 */
package app.ui.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.resources4.ResourceIdBlockA;
import textview.TextModel;

@SuppressLint({"RestrictedApi"})
public class StoreCardBinding extends PriceSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The price summary view is found by id at index 4 of the five-slot bindings array;
        // indexes 0 to 3 are the root and the three text views.
        sViewsWithIds.put(ResourceIdBlockA.price_summary_view, 4);
    }

    private long dirtyFlags;
    private final ConstraintLayout root;

    public StoreCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private StoreCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (View) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The -1 is replaced by 8 in invalidateAll below, so the first pass binds all three text
        // views.
        this.dirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);
        this.amount.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Handles slot 2, where setThirdItem registers its model. A whole-object change (field id 0)
    // sets bit 4, so amount is rebound.
    private boolean onChangeSubtitle(TextModel textModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    // Handles slot 1, where setSecondItem registers its model; bit 2 rebinds value.
    private boolean onChangeTitle(TextModel textModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    // Handles slot 0, where setFirstItem registers its model; bit 1 rebinds label.
    private boolean onChangeStatus(TextModel textModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeStatus((TextModel) obj, fieldId);
            case 1:
                return onChangeTitle((TextModel) obj, fieldId);
            case 2:
                return onChangeSubtitle((TextModel) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (6 == i) {
            setFirstItem((TextModel) obj);
            return true;
        } else if (5 == i) {
            setSecondItem((TextModel) obj);
            return true;
        } else if (2 != i) {
            return false;
        } else {
            setThirdItem((TextModel) obj);
            return true;
        }
    }

    public void setThirdItem(@Nullable TextModel textModel) {
        // Registration comes before the store so the new model's notifications reach
        // onChangeSubtitle; a null model unregisters the previous one.
        updateRegistration(2, textModel);
        this.totalText = textModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setSecondItem(@Nullable TextModel textModel) {
        // Slot 1 with bit 2; notifications from this model reach onChangeTitle.
        updateRegistration(1, textModel);
        this.discountText = textModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setFirstItem(@Nullable TextModel textModel) {
        // Slot 0 with bit 1; notifications from this model reach onChangeStatus.
        updateRegistration(0, textModel);
        this.subtotalText = textModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Read and clear under the lock so a change arriving mid-pass sets a new bit and
            // schedules another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextModel subtotal = this.subtotalText;
        TextModel discount = this.discountText;
        TextModel total = this.totalText;
        // Each mask pairs one item bit with the full-rebind bit 8: 9 = 1+8 for subtotal, 10 = 2+8
        // for discount, 12 = 4+8 for total. Example: setSecondItem alone leaves j = 2, so only
        // mask 10 matches and just the value view is rebound.
        long secondFlags = j & 10;
        long thirdFlags = j & 12;
        if ((j & 9) != 0) {
            TextViewBinderHelper.bind(this.label, subtotal);
        }
        if (secondFlags != 0) {
            TextViewBinderHelper.bind(this.value, discount);
        }
        if (thirdFlags != 0) {
            TextViewBinderHelper.bind(this.amount, total);
        }
    }
}
