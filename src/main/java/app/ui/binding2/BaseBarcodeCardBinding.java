/*
 * Abstract data-binding base for a card layout. The constructor hands the root view and local
 * field count to ViewDataBinding and keeps each supplied child view in a public final field. The
 * view-model slot is left for subclasses to fill, and no getter for it is declared here.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import account.menu.DalleLiaBinding;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.view.BarcodeView;

/**
 * Card layout with eight public views and an DalleLiaBinding view model. Subclasses store the
 * view model through setViewModel.
 */
public abstract class BaseBarcodeCardBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout mRoot;
    public final ImageView mImage;
    public final TextView mTitle;
    public final View mDivider;
    public final BarcodeView mBarcode;
    public final UnderlinedTextView mLinkText;
    public final TextView mPriceText;
    public final TextView mSubtitle;
    // variables
    protected DalleLiaBinding mViewModel;
    protected BaseBarcodeCardBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , ImageView image
        , TextView title
        , View divider
        , BarcodeView barcode
        , UnderlinedTextView linkText
        , TextView priceText
        , TextView subtitle
        ) {
        // super must run first, as Java requires; each view is then stored exactly as passed, with
        // no null check, so a null argument stays null in its field.
        super(bindingComponent, root, localFieldCount);
        this.mRoot = rootLayout;
        this.mImage = image;
        this.mTitle = title;
        this.mDivider = divider;
        this.mBarcode = barcode;
        this.mLinkText = linkText;
        this.mPriceText = priceText;
        this.mSubtitle = subtitle;
    }
    public abstract void setViewModel(DalleLiaBinding viewModel);
}
