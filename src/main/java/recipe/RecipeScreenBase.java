/*
 * Declares a getter for each component of the recipe screen plus openRecipe.
 * ValueHolder<RecipeView> supplies getValue, through which the presenter reaches the attached
 * view, and ComponentBinder<ProductViewData> supplies the bind entry point that RecipePresenter
 * implements.
 */
package recipe;

import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.model4.ProductViewData;
import app.row.RowModel;
import app.ui.form.ImageItemBase;
import app.ui.form.LabelPair;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

public abstract class RecipeScreenBase extends ValueHolder<RecipeView> implements Model, ComponentBinder<ProductViewData> {

    /**
     * RecipeViewModel implements each getter by reading its key from the scope.
     */
    public abstract DialogModel getErrorPage();

    public abstract ItemModel getIngredientAndStepDetailComponent();

    public abstract TextModel getIngredientTabLabel();

    public abstract ItemModel getLoading();

    public abstract LabelPair getRecipeCookingTime();

    public abstract ImageItemBase getRecipeImage();

    public abstract TextModel getRecipeIngredients();

    public abstract TextModel getRecipeName();

    public abstract TextModel getRecipePreparationSteps();

    public abstract LabelPair getRecipePreparationTime();

    public abstract LabelPair getRecipeServings();

    public abstract TextModel getRecipeType();

    public abstract TextModel getStepTabLabel();

    public abstract RowModel getSuggestedPairingsButton();

    public abstract void openRecipe();
}
