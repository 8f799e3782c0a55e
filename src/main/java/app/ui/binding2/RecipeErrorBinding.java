/*
 * Abstract base binding for a recipe error and status layout that holds the views and child
 * bindings found under its root as public final fields. Subclasses supply setRecipeState, and the
 * constructor only stores what it receives.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;
import com.norvabex.android.view.HtmlTextView;

import app.address2.AddressBlockBase;

public abstract class RecipeErrorBinding extends ViewDataBinding {

    /**
     * Holds the state object that a subclass's setRecipeState is expected to store.
     */
    protected AddressBlockBase detailState;

    public final ListBinding placeholderBinding;
    public final ErrorPageView errorPage;
    public final HtmlTextView descriptionView;
    public final AccessibleMaterialProgressBar progressBar;
    public final ViewStateBinding statusBinding;
    public final TextView titleView;

    public abstract void setRecipeState(AddressBlockBase recipeState);
    protected RecipeErrorBinding(Object bindingComponent, View root, int localFieldCount
        , ListBinding placeholderBinding
        , ErrorPageView errorPage
        , HtmlTextView descriptionView
        , AccessibleMaterialProgressBar progressBar
        , ViewStateBinding statusBinding
        , TextView titleView
        , ListBinding tabBinding
    ) {
        // localFieldCount tells the data binding base how many change-listener slots the subclass
        // will use.
        super(bindingComponent, root, localFieldCount);
        this.placeholderBinding = placeholderBinding;
        this.errorPage = errorPage;
        this.descriptionView = descriptionView;
        this.progressBar = progressBar;
        this.statusBinding = statusBinding;
        this.titleView = titleView;
        // This field is declared below the constructor, but it is still a final field that is set
        // only here.
        this.tabBinding = tabBinding;
    }
    public final ListBinding tabBinding;
}
