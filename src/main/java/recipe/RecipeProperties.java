/*
 * Declares one typed key for each property of the recipe screen and passes the full list to
 * BaseItem. The Builder in RecipeViewModel stores values under these keys in its scope, and the
 * getters there read them back with the same constants. The keys carry the property name, the
 * setter name and the value class.
 */
package recipe;

import app.binding.BaseItem;
import app.dialog.DialogModel;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.form.ImageItemBase;
import app.ui.form.LabelPair;
import item.ItemModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecipeProperties extends BaseItem<RecipeViewModel> {
    /**
     * Each key gives the property name twice, then the setter name and the value class; each
     * setter name matches a Builder method of the same name in RecipeViewModel.
     */
    public static final ParameterizedKey<ImageItemBase> recipeImageProperty = new ParameterizedKey<>("recipeImage", "recipeImage", "setRecipeImage", ImageItemBase.class);
    public static final ParameterizedKey<TextModel> recipeTypeProperty = new ParameterizedKey<>("recipeType", "recipeType", "setRecipeType", TextModel.class);
    public static final ParameterizedKey<TextModel> recipeNameProperty = new ParameterizedKey<>("recipeName", "recipeName", "setRecipeName", TextModel.class);
    public static final ParameterizedKey<LabelPair> preparationTimeProperty = new ParameterizedKey<>("recipePreparationTime", "recipePreparationTime", "setRecipePreparationTime", LabelPair.class);
    public static final ParameterizedKey<LabelPair> cookingTimeProperty = new ParameterizedKey<>("recipeCookingTime", "recipeCookingTime", "setRecipeCookingTime", LabelPair.class);
    public static final ParameterizedKey<LabelPair> servingsProperty = new ParameterizedKey<>("recipeServings", "recipeServings", "setRecipeServings", LabelPair.class);
    public static final ParameterizedKey<RowModel> pairingsButtonProperty = new ParameterizedKey<>("suggestedPairingsButton", "suggestedPairingsButton", "setSuggestedPairingsButton", RowModel.class);
    public static final ParameterizedKey<TextModel> ingredientsProperty = new ParameterizedKey<>("recipeIngredients", "recipeIngredients", "setRecipeIngredients", TextModel.class);
    public static final ParameterizedKey<TextModel> stepsProperty = new ParameterizedKey<>("recipePreparationSteps", "recipePreparationSteps", "setRecipePreparationSteps", TextModel.class);
    public static final ParameterizedKey<ItemModel> loadingProperty = new ParameterizedKey<>("loading", "loading", "setLoading", ItemModel.class);
    public static final ParameterizedKey<DialogModel> errorPageProperty = new ParameterizedKey<>("errorPage", "errorPage", "setErrorPage", DialogModel.class);
    public static final ParameterizedKey<TextModel> ingredientTabProperty = new ParameterizedKey<>("ingredientTabLabel", "ingredientTabLabel", "setIngredientTabLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> stepTabProperty = new ParameterizedKey<>("stepTabLabel", "stepTabLabel", "setStepTabLabel", TextModel.class);
    public static final ParameterizedKey<ItemModel> ingredientAndStepProperty = new ParameterizedKey<>("ingredientAndStepDetailComponent", "ingredientAndStepDetailComponent", "setIngredientAndStepDetailComponent", ItemModel.class);
    /**
     * The title is a plain String rather than a component model, and getTitle reads it.
     */
    public static final ParameterizedKey<String> titleProperty = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageProperty = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    /**
     * Lists all sixteen keys in declaration order and wraps them in an unmodifiable list, so
     * callers cannot add or remove properties.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{recipeImageProperty, recipeTypeProperty, recipeNameProperty, preparationTimeProperty, cookingTimeProperty, servingsProperty, pairingsButtonProperty, ingredientsProperty, stepsProperty, loadingProperty, errorPageProperty, ingredientTabProperty, stepTabProperty, ingredientAndStepProperty, titleProperty, messageProperty}));

    /**
     * Ties the view model to the fixed key list; enabled and visible pass straight through to
     * BaseItem.
     */
    public RecipeProperties(RecipeViewModel recipeViewModel, boolean enabled, boolean visible) {
        super(recipeViewModel, enabled, visible, allProperties);
    }
}
