/*
 * Drives a flip container whose front and back card faces each get their own model, taken from the
 * front-face and rear-face properties of a presenter. Three slots are observed: slot 0 is the back
 * model (bit 0x1), slot 1 the front model (bit 0x2) and slot 2 the presenter (bit 0x4).
 * invalidateAll sets bit 0x8. executeBindings re-reads a face only when its own bit, the presenter
 * bit or the full bit is set. It then re-registers the face model it read, so later changes to
 * that model come back through onFieldChange.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CardFlipPairBinding extends CreditCardFaceBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES =
                null;
        VIEW_IDS = null;
    }
    private long dirtyFlags = -1L;

    public CardFlipPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                INCLUDES, VIEW_IDS));
    }
    /**
     * The parent receives three as the count of observed slots, matching the three cases handled
     * in onFieldChange.
     */
    private CardFlipPairBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 3
                , (com.wajahatkarim3.easyflipview.EasyFlipView) bindings[0]
                , (com.norvabex.android.checkout.components.CreditCardFaceView) bindings[2]
                , (com.norvabex.android.checkout.components.CreditCardFaceView) bindings[1]
        );
        this.flipContainer.setTag(null);
        this.frontFace.setTag(null);
        this.backFace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackCard((app.cameraui.OverlayState) object, fieldId);
            case 1 :
                return onChangeFrontCard((app.cameraui.OverlayState) object, fieldId);
            case 2 :
                return onChangeViewModel((app.cameraui.FacePresenterBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.cameraui.FacePresenterBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrontCard(app.cameraui.OverlayState FrontCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackCard(app.cameraui.OverlayState BackCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setViewModel((app.cameraui.FacePresenterBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.cameraui.FacePresenterBase ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.cameraui.FacePresenterBase viewModel = this.viewModel;
        app.cameraui.OverlayState backCard = null;
        app.cameraui.OverlayState frontCard = null;

        // Mask 0xf covers every bit. 0xd is back, presenter and full (0x1|0x4|0x8), and 0xe is
        // front, presenter and full (0x2|0x4|0x8). Example: a back-model notification sets only
        // 0x1, and 0x1 & 0xe is 0, so the back model is re-read while the front face is left as it
        // is.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.rearFace
                        backCard = viewModel.getRearFace();
                    }
                // Registering the result, even when it is null, drops the observer on the previous
                // back model, so a face model the presenter no longer returns stops marking bits.
                updateRegistration(0, backCard);
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.frontFace
                        frontCard = viewModel.getFrontFace();
                    }
                updateRegistration(1, frontCard);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // frontCard is null here whenever the presenter is null, so clearing the presenter
            // also clears the face view's model.
            this.frontFace.setViewModel(frontCard);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.backFace.setViewModel(backCard);
        }
    }

}
