/*
 * Abstract binding base that holds two image views with a divider view between them, plus an
 * OverlayState model that subclasses set through setViewModel and bind into those views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.cameraui.OverlayState;

public abstract class ImageActionBinding extends ViewDataBinding {
    public final ImageView primaryIcon;
    public final View divider;
    public final ImageView secondaryIcon;
    /**
     * Protected so a concrete subclass can store the model in setViewModel and read it while
     * binding.
     */
    protected OverlayState viewModel;
    
    protected ImageActionBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView primaryIcon, final View divider, final ImageView secondaryIcon) {
        super(bindingComponent, root, localFieldCount);
        this.primaryIcon = primaryIcon;
        this.divider = divider;
        this.secondaryIcon = secondaryIcon;
    }
    
    public abstract void setViewModel(final OverlayState p0);
}
