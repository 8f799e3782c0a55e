/*
 * Holds the constraint layout root, the icon and the label, assigned once by the protected
 * constructor, and a PriceFeeHint model that getViewModel returns.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.product2.PriceFeeHint;

/**
 * An icon and a label inside a constraint layout, bound to a PriceFeeHint.
 */
public abstract class ViewPriceFeeHintBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView labelText;
    protected PriceFeeHint mViewModel;

    protected ViewPriceFeeHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView iconImage
        , android.widget.TextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
    public abstract void setViewModel(@Nullable PriceFeeHint viewModel);
    @Nullable
    public PriceFeeHint getViewModel() {
        // Returns the stored model reference, or null before one is set.
        return mViewModel;
    }
}
