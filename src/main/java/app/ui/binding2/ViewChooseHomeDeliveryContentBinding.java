/*
 * Declares the view handles of the home delivery chooser and the DeliveryDateScreen it shows. A
 * subclass passes in the views it found in the layout and supplies setViewModel, while
 * getViewModel reads the protected field back.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.checkout.delivery2.DeliveryDateScreen;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import com.norvabex.android.view.AddressSummaryView;

/**
 * Base binding for a screen showing a DeliveryDateScreen. navBar and statusBar are included
 * bindings, not plain views. The view fields are final and set once. Subclasses implement
 * setViewModel.
 */
public abstract class ViewChooseHomeDeliveryContentBinding extends ViewDataBinding {

    public final BaseItemBinding navBar;

    public final ViewEmptyHomeDeliveryBinding statusBar;

    public final ErrorPageView errorPage;

    public final AccessibleMaterialProgressBar progressBar;

    public final AddressSummaryView addressSummary;

    public final TextView titleText;

    public final UnderlinedTextView underlinedText;

    protected DeliveryDateScreen viewModel;

    /**
     * Each argument is stored as given with no null checks, so the caller must pass views matching
     * the layout in this exact order.
     */
    protected ViewChooseHomeDeliveryContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseItemBinding navBar
        , ViewEmptyHomeDeliveryBinding statusBar
        , ErrorPageView errorPage
        , AccessibleMaterialProgressBar progressBar
        , AddressSummaryView addressSummary
        , TextView titleText
        , UnderlinedTextView underlinedText
        ) {
        // Java requires super first; localFieldCount sets how many observable slots the subclass
        // can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.statusBar = statusBar;
        this.errorPage = errorPage;
        this.progressBar = progressBar;
        this.addressSummary = addressSummary;
        this.titleText = titleText;
        this.underlinedText = underlinedText;
    }

    public abstract void setViewModel(DeliveryDateScreen viewModel);

    /**
     * Returns the field as is, which stays null until something assigns it.
     */
    public DeliveryDateScreen getViewModel() {
        return viewModel;
    }
}
