/*
 * Binds a toolbar logo layout: an image view shows the image resource of the view model's logo
 * image. setViewModel and observed changes set bits in dirtyFlags, and executeBindings reads the
 * logo image through the view model, moves its listener to the current one and binds the resource
 * into iconImage. Any set bit leads to the same full read and bind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindings;
import app.logo.LogoView;
import app.resources4.ResourceIdBlockA;
import app.images.ImageSource;
import app.ui.properties.BindableComponent;

public class LogoBinding extends ViewToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts pendingFieldBinding = null;
    /**
     * Maps one layout id to slot 2; slot 0 is the root LinearLayout and slot 1 the icon image,
     * both found through their tags.
     */
    private static final SparseIntArray logoSparseIds;

    /**
     * Bits: 0x1 logo image (field 0), 0x2 view model (field 1), 0x4 full rebind. The starting
     * value -1 sets all of them.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        logoSparseIds = new SparseIntArray();
        logoSparseIds.put(ResourceIdBlockA.u8, 2);
    }

    public LogoBinding(DataBindingComponent component, View bindingRoot) {
        // Three slots: the root, the icon image and the one mapped id.
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 3, pendingFieldBinding, logoSparseIds));
    }

    private LogoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 2 covers field 0 (the logo image) and field 1 (the view model).
        super(component, root, 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                );
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag after the root has been kept in rootLayout.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, separate from both field bits.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the logo image and field 1 the view model, matching the ids used with
        // updateRegistration; other ids schedule nothing.
        switch (localFieldId) {
            case 0:
                return onChangeLogoImage((BindableComponent) object, fieldId);
            case 1:
                return onChangeViewModel((LogoView) object, fieldId);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Only variable id 7 is accepted; other ids return false.
        switch (variable) {
            case 7:
                {
                    setViewModel((LogoView) variableValue);

                    return true;
                }
        }
        return false;
    }

    /**
     * Reacts only to field id 0; it sets bit 0x2 and returns true to schedule a rebind.
     */
    private boolean onChangeViewModel(LogoView ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only to field id 0; it sets bit 0x1, so a change in the logo image alone still passes
     * the 0x7 test and rebinds the icon.
     */
    private boolean onChangeLogoImage(BindableComponent LogoImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(LogoView viewModel) {
        // Moves the field-1 listener to the new view model; null just removes it.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same variable id 7 that setVariable handles.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the bits under the lock so changes during the pass get a new one.
            this.dirtyFlags = 0;
        }

        BindableComponent logoImage = null;
        LogoView viewModel = this.mViewModel;
        ImageSource imageResourceLogoImage = null;

        // 0x7 covers all three bits, so any change, even a logo image change alone (0x1), rereads
        // both the view model's logoImage and its imageResource.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.logoImage
                    logoImage = viewModel.getLogoImage();
                }
                // Registering null removes the listener on the previous logo image.
                updateRegistration(0, logoImage);

                // If the view model or its logo image is null, the resource stays null and null is
                // bound to the icon.
                if (logoImage != null) {
                    // read viewModel.logoImage.imageResource
                    imageResourceLogoImage = logoImage.getImageResource();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same 0x7 test as the read block, so imageResourceLogoImage is always set by
            // that block before use.
            ViewBindings.bindImageResource(this.iconImage, imageResourceLogoImage);
        }
    }
}
