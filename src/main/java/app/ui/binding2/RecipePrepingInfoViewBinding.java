/*
 * Base for bindings of a screen with a root constraint layout, six included CheckoutRowBinding
 * rows, a checkout button and a button container, each a final field set once by the constructor.
 * Subclasses store the RecipeScreenBase view model in mViewModel through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import recipe.RecipeScreenBase;

public abstract class RecipePrepingInfoViewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CheckoutRowBinding includedRowA;
    @NonNull
    public final CheckoutRowBinding includedRowB;
    @NonNull
    public final CheckoutRowBinding includedRowC;
    @NonNull
    public final CheckoutRowBinding includedRowD;
    @NonNull
    public final CheckoutRowBinding includedRowE;
    @NonNull
    public final CheckoutRowBinding includedRowF;
    @NonNull
    public final Button checkoutButton;
    @NonNull
    public final LinearLayout buttonContainer;
    /**
     * No getter is declared here, so only subclasses read it.
     */
    protected RecipeScreenBase mViewModel;

    protected RecipePrepingInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , CheckoutRowBinding includedRowA
        , CheckoutRowBinding includedRowB
        , CheckoutRowBinding includedRowC
        , CheckoutRowBinding includedRowD
        , CheckoutRowBinding includedRowE
        , CheckoutRowBinding includedRowF
        , Button checkoutButton
        , LinearLayout buttonContainer
        ) {
        // The six rows share one type, so the argument order alone decides which included row ends
        // up in which field.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.includedRowA = includedRowA;
        this.includedRowB = includedRowB;
        this.includedRowC = includedRowC;
        this.includedRowD = includedRowD;
        this.includedRowE = includedRowE;
        this.includedRowF = includedRowF;
        this.checkoutButton = checkoutButton;
        this.buttonContainer = buttonContainer;
    }
    /**
     * Accepts null; subclasses decide what a null model does to the rows.
     */
    public abstract void setViewModel(@Nullable recipe.RecipeScreenBase ViewModel);
}
