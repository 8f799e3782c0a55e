/*
 * Binds an icon-and-title view model to a constraint layout holding an image and a label,
 * observing the view model, its icon and its title. setViewModel registers the model for change
 * callbacks and marks it dirty. onFieldChange turns callbacks from the model, icon or title into
 * dirty bits. executeBindings reads and clears those bits, re-reads only the affected parts,
 * re-registers them and pushes them into the views. Every flag update happens under the instance
 * lock, so a change that arrives during a pass sets bits for the next pass rather than being lost.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.ui.binding.BindingAdapters;
import app.ui.form.IconTitle;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class OfferCardBinding extends ViewPrivateImportBannerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 8. The bit meanings are listed in
     * executeBindings.
     */
    private long dirtyFlags = -1;

    /**
     * Handles local field 1, the view model. Bit 2 falls inside masks 10, 11 and 14, so the root,
     * the icon and the title are all redone.
     */
    private boolean onChangeItem(IconTitle iconTitle, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the icon. Bit 1 falls only inside masks 11 and 15, so only the image
     * is rebound.
     */
    private boolean onChangeIcon(BindableComponent bindableComponent, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, the title. Bit 4 falls only inside masks 14 and 15, so only the label
     * is rebound.
     */
    private boolean onChangeTitle(TextModel textModel, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIcon((BindableComponent) object, fieldId);
            case 1:
                return onChangeItem((IconTitle) object, fieldId);
            case 2:
                return onChangeTitle((TextModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // app.ui.binding2.ViewPrivateImportBannerBinding
    public void setViewModel(IconTitle viewModel) {
        // Registering under field 1 before storing the model moves observation from the previous
        // model to the new one.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = 2L | this.dirtyFlags;
        }
        // 7 is the same variable id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; any other id returns false.
        switch (variableId) {
            case 7:
                setViewModel((IconTitle) variable);
                return true;
            default:
                return false;
        }
    }

    public OfferCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OfferCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one observed slot each to the icon (0), the view model
        // (1) and the title (2). Bindings slot 0 is the root, slot 2 the image and slot 1 the
        // label.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so the first pass binds everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means any change reported during the pass sets
            // fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits: 1 = icon, 2 = view model, 4 = title, 8 = full rebind.
        IconTitle viewModel = this.viewModel;
        BindableComponent icon = null;
        TextModel title = null;
        // Mask 15 covers every bit, so the model is not read at all when nothing is dirty.
        if ((15 & dirtyFlags) != 0) {
            // Mask 11 = 8|2|1: the icon is re-read on a full rebind, a new model or an icon
            // change. Example: dirtyFlags 4 (title only) gives 11 & 4 = 0, so icon stays null and
            // the image is not touched.
            if ((11 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    icon = viewModel.getIcon();
                } else {
                    icon = null;
                }
                // Re-registering field 0 moves observation to the current icon, or drops it when
                // the icon is null.
                updateRegistration(0, icon);
            }
            // Mask 14 = 8|4|2: the title is re-read on a full rebind, a new model or a title
            // change.
            if ((14 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                updateRegistration(2, title);
            }
        }
        BindableComponent bindableComponent = icon;
        TextModel textModel = title;
        // Mask 10 = 8|2: the root is bound only for a full rebind or a new model, never for an
        // icon or title change alone.
        if ((10 & dirtyFlags) != 0) {
            ViewBinding.bind(this.rootLayout, viewModel);
        }
        if ((11 & dirtyFlags) != 0) {
            // This uses the same mask as the read, so a null icon from a missing model is passed
            // on rather than a stale value.
            BindingAdapters.bindImageResource(this.icon, bindableComponent);
        }
        if ((14 & dirtyFlags) != 0) {
            TextViewBinderHelper.bind(this.label, textModel);
        }
    }
}
