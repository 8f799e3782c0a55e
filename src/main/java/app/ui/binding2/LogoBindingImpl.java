/*
 * Binds two logo images to an OverlayState in a layout with several root views. primaryIcon gets
 * the state's background component and secondaryIcon gets its logo image, both through
 * BindingAdapters.bindImageResource. The state is observed at local field 2 and the two components
 * at fields 0 and 1; any change sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * re-reads and re-registers only the components whose own bit, the state bit 0x4 or the
 * full-refresh bit 0x8 is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.cameraui.OverlayState;
import app.ui.binding.BindingAdapters;
import app.ui.properties.BindableComponent;

public class LogoBindingImpl extends ImageActionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.view.View separator;

    public LogoBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings scans every root, the first root is handed to super as the main one, and
     * setRootTag receives all of them; 3 is the number of observed local fields.
     */
    private LogoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 3
            , (android.widget.ImageView) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.primaryIcon.setTag(null);
        this.divider.setTag(null);
        this.secondaryIcon.setTag(null);
        this.separator = (android.view.View) bindings[3];
        this.separator.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings, so a full refresh follows.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((OverlayState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OverlayState ViewModel) {
        // Moving registration 2 to the new state stops updates from the old one; 0x4 is in both
        // read masks, so both components are re-read from the new state.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch goes by local id: 0 is the logo image, 1 the background and 2 the state,
        // whatever order the handlers are written in.
        switch (localFieldId) {
            case 0 :
                return onChangeLogoImage((BindableComponent) object, fieldId);
            case 1 :
                return onChangeLogoBackground((BindableComponent) object, fieldId);
            case 2 :
                return onChangeViewModel((OverlayState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogoBackground(BindableComponent LogoBackground, int fieldId) {
        // Only the catch-all field id 0 marks the component dirty; a specific property id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogoImage(BindableComponent LogoImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OverlayState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverlayState viewModel = this.viewModel;
        BindableComponent viewModelLogoImage = null;
        BindableComponent viewModelLogoBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a change on the background alone gives flags 0x2, which fails 0xd and
            // passes 0xe, so only getBackgroundImage is read and only primaryIcon is rebound. Each
            // mask is one component bit plus 0x4 and 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoImage
                        viewModelLogoImage = viewModel.getLogoImage();
                    }
                updateRegistration(0, viewModelLogoImage);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoBackground
                        viewModelLogoBackground = viewModel.getBackgroundImage();
                    }
                updateRegistration(1, viewModelLogoBackground);
            }
        }
        // The bind masks repeat the read masks, so an icon is never handed a local left null by a
        // skipped read.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.bindImageResource(this.primaryIcon, viewModelLogoBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindImageResource(this.secondaryIcon, viewModelLogoImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.logoImage
        flag 1 (0x2L): viewModel.logoBackground
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
