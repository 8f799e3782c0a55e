/*
 * Keeps a two-line row in step with a LabelPair model and the two TextModel objects it returns,
 * rebinding only the parts whose inputs changed. setViewModel, also reached through setVariable
 * with id 7, observes the model in slot 2. executeBindings re-reads the value and title labels,
 * points observation slots 0 and 1 at them, pushes them to the subtitle and title views, and
 * applies isHidden to the root layout. Each dirty bit marks one source: 0x1 the value label, 0x2
 * the title label, 0x4 the model, and 0x8 a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewVisibilityBinder;
import app.ui.form.LabelPair;
import textview.TextModel;
import app.binding2.TextViewHolder;

/**
 * Binds a title and subtitle from an LabelPair and hides the whole row when the model
 * says so.
 */
public class TextPairBinding3 extends TextPairBinding2 {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public TextPairBinding3(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tag because there are no id mappings: the root
        // LinearLayout in 0, and the title and subtitle TextViews in 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextPairBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TextView) bindings[1], (TextView) bindings[2]);
        titleView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A change on the model as a whole (field 0) sets bit 0x4, which every view update in
     * executeBindings tests, so the whole row is refreshed; other field ids are ignored.
     */
    private boolean onChangeShippingModel(LabelPair model, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Reached for slot 1, which holds the title label; bit 0x2 reruns only the title step (mask
     * 0xe).
     */
    private boolean onChangeSecondaryModel(TextModel model, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Reached for slot 0, which executeBindings points at the value label; bit 0x1 reruns only the
     * subtitle step (mask 0xd).
     */
    private boolean onChangePrimaryModel(TextModel model, int fieldId) {
        switch (fieldId) {
            case 0 /* BR._all */:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a full invalidation refreshes the
            // title, the subtitle and the visibility.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrimaryModel((TextModel) object, fieldId);
            case 1:
                return onChangeSecondaryModel((TextModel) object, fieldId);
            case 2:
                return onChangeShippingModel((LabelPair) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((LabelPair) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LabelPair ViewModel) {
        // Registering first moves slot 2's listener from the previous model to the new one, so
        // changes on a replaced model no longer mark this binding dirty.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsHiddenRViewVisibilityBinderBoolean = false;
        LabelPair viewModel = this.mViewModel;
        TextModel viewModelValueSubtitleGetValueLabel = null;
        TextModel viewModelTitleLabel = null;
        // For example, a title label change sets only 0x2, so the 0xd and 0xc tests fail and only
        // the title is re-read and rebound. A new model sets 0x4, and all three steps run.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelValueSubtitleGetValueLabel = viewModel.getValueLabel();
                }
                // Slot 0 is re-pointed at the current value label on every read, so it follows
                // that label even when the model returns a different object.
                updateRegistration(0, viewModelValueSubtitleGetValueLabel);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelTitleLabel = viewModel.getTitleLabel();
                }
                updateRegistration(1, viewModelTitleLabel);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                {
                    Boolean RViewVisibilityBinderIsHidden = null;
                    if (viewModel != null) {
                        RViewVisibilityBinderIsHidden = viewModel.isHidden();
                    }
                    // safeUnbox turns a null Boolean, including the case of a null model, into
                    // false.
                    viewModelIsHiddenRViewVisibilityBinderBoolean = ViewDataBinding.safeUnbox(RViewVisibilityBinderIsHidden);
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewHolder.bind(this.titleView, viewModelTitleLabel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Visibility is pushed only when the model changed or on a full invalidation; label
            // changes alone leave it untouched.
            ViewVisibilityBinder.setViewHidden(this.rootLayout, viewModelIsHiddenRViewVisibilityBinderBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewHolder.bind(this.subtitleView, viewModelValueSubtitleGetValueLabel);
        }
    }
}
