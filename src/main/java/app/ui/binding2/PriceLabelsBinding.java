/*
 * Shows a LabelPair as two text views: the title label goes to titleText and the value label to
 * subtitleText, both through TextViewHolder.bind. Three observables are registered: the view model
 * and the two labels read from it. A change in any one of them sets a bit in onFieldChange, and
 * the next executeBindings rereads and rebinds only what that bit covers. setViewModel is the way
 * in, either directly or through setVariable with id 7.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewHolder;
import app.ui.form.LabelPair;
import textview.TextModel;

/**
 * Binds an LabelPair's title and value labels to two text views. Bit 0x1 is the value
 * label (field 0), 0x2 the title label (field 1), 0x4 the view model (field 2) and 0x8 a full
 * invalidate.
 */
public class PriceLabelsBinding extends TitleSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout priceContainer;
    // variables
    private long dirtyFlags = -1L;

    public PriceLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private PriceLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: ids 0 and 1 for the two labels and 2 for the view model, matching the
        // updateRegistration calls.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceContainer = (ConstraintLayout) bindings[0];
        this.priceContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so flags raised during binding survive to
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the variable once, so both labels come from the same view model even if
        // setViewModel runs during the pass.
        LabelPair viewModel = this.viewModel;
        TextModel titleLabel = null;
        TextModel valueLabel = null;
        boolean dirtyFlagsAny = (dirtyFlags & 0xfL) != 0;

        if (dirtyFlagsAny) {
            // 0xd is 0x8 | 0x4 | 0x1: a full invalidate, a new view model or a value-label change.
            // For example, a value-label change alone leaves 0x1, so the title branch is skipped
            // and only subtitleText is rebound.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.valueLabel
                valueLabel = viewModel != null ? viewModel.getValueLabel() : null;
                // Moves the field-0 listener to the label just read; when the label is null, the
                // old listener is dropped.
                updateRegistration(0, valueLabel);
            }

            // 0xe is 0x8 | 0x4 | 0x2: the same rule, applied to the title label.
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.titleLabel
                titleLabel = viewModel != null ? viewModel.getTitleLabel() : null;
                updateRegistration(1, titleLabel);
            }
        }

        // Uses the same masks as the reads above, so a view is bound only when its label was just
        // read; otherwise the local stays null and is not pushed.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewHolder.bind(this.titleText, titleLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewHolder.bind(this.subtitleText, valueLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 marks a full invalidate, which both masks include, so both labels are reread.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 7 is the only variable id accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((LabelPair) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LabelPair ViewModel) {
        // Registers the view model as local field 2 before storing it, so the model's own change
        // events set 0x4.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the value label registered in executeBindings; its handler sets 0x1.
                return onChangePointsLabel((TextModel) object, fieldId);
            case 1:
                return onChangeDollarsLabel((TextModel) object, fieldId);
            case 2:
                return onChangeViewModelPrice((LabelPair) object, fieldId);
        }
        return false;
    }

    private boolean onChangePointsLabel(TextModel PointsLabel, int fieldId) {
        // Only field id 0, the id data binding uses for a change to every property, marks the
        // label dirty. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDollarsLabel(TextModel DollarsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrice(LabelPair viewModelPrice, int fieldId) {
        // A change event on the view model itself sets 0x4, which rereads both labels.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
