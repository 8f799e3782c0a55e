/*
 * Drives a recipe screen for one product. bind stores the product, publishes placeholder
 * components through the builder inherited from RecipeViewModel, then calls loadRecipe, which asks
 * RetailApi for the recipe by locale and product code. RecipeLoadCallback receives each result and
 * routes it to bindRecipe, which fills the real fields, or to showIngredientList, which shows the
 * error page. The loaded recipe is kept in a field that openRecipe and the pairings action read,
 * so both do nothing until a load has bound it.
 */
package recipe;

import app.account.StringMapper;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.dispatch.ValueUpdater;
import app.di4.ResourceKey;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.RetailApi;
import app.model.ImageScaleType;
import app.model.StoreInfo;
import app.model.StringPairs;
import app.model4.ProductViewData;
import app.product2.Activatable;
import app.row.Row;
import app.session2.ScreenCallbacks;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultSource;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;
import item.LoadingViewModel;
import reactive3.PairConsumer;
import textview.TextModel;
import textview.TextViewModel;
import app.ui.form.LabelPair;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows placeholders for the product given to bind, loads its recipe, then either binds
 * the fields or shows the error page. Both paths hide the loading component.
 */
public class RecipePresenter extends RecipeViewModel implements Activatable {
    /**
     * Product passed to bind; loadRecipe reads its code, so bind must set it before loading
     * starts.
     */
    private ProductViewData searchType;
    /**
     * Created while bind builds the placeholders; both result paths hide it, so neither may run
     * before bind.
     */
    private LoadingViewModel loadingComponent;
    private Row pairingsButton;
    private DialogViewModel errorPage;
    private TextViewModel ingredientsLabel;
    private TextViewModel stepsLabel;
    /**
     * Null until bindRecipe stores a result; openRecipe and ShowIngredientsAction test it before
     * use.
     */
    private StoreInfo recipe;
    private final int timeoutSeconds = 60;
    private final RetailApi repository;
    private final Translator resources;
    private final ErrorMessageResolver recipeMapper;
    private final StringMapper imageLoader;
    private final ScreenCallbacks recipeStore;

    /**
     * Dependencies are stored under field names that differ from their types: the error resolver
     * becomes recipeMapper, the string mapper imageLoader, and the screen callbacks recipeStore.
     */
    public RecipePresenter(RetailApi retailApi, Translator translator, ErrorMessageResolver errorMessageResolver, StringMapper stringMapper, ScreenCallbacks screenCallbacks) {
        this.repository = retailApi;
        this.resources = translator;
        this.recipeMapper = errorMessageResolver;
        this.imageLoader = stringMapper;
        this.recipeStore = screenCallbacks;
    }

    /**
     * Package-level bridges that RecipeLoadCallback and ShowIngredientsAction use to reach the
     * private members of the presenter they are given.
     */
    static void setIngredientsList(RecipePresenter recipe, List<OperationError> errors) {
        recipe.showIngredientList(errors);
    }

    static void setRecipe(RecipePresenter recipePresenter, StoreInfo storeInfo) {
        recipePresenter.bindRecipe(storeInfo);
    }

    /**
     * The dialog starts hidden with the generic unknown-error text; the reference is kept so the
     * failure path can replace the message and unhide it.
     */
    private DialogModel createErrorPage() {
        this.errorPage = DialogViewModel.builder().setTitle(this.resources.translate(ResourceKey.ERROR_ALERT_TITLE)).setMessage(this.resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR)).setHidden(Boolean.valueOf(true)).build();
        return this.errorPage;
    }

    private TextModel createIngredientsLabel() {
        this.ingredientsLabel = ComponentFactory.textOf(this.resources.translate(ResourceKey.RECIPE_INGREDIENT_LABEL));
        return this.ingredientsLabel;
    }

    private LoadingViewModel createLoadingComponent() {
        this.loadingComponent = ComponentFactory.createLoadingViewModel(false);
        return this.loadingComponent;
    }

    /**
     * Recipe type text is the first key of getRecipeTypeDishes; with no recipe, null pairs or an
     * empty key list it falls back to an empty title. For keys ["Main", "Side"] the text is
     * "Main".
     */
    private TextModel createPreparationSource() {
        StoreInfo recipe = this.recipe;
        if (recipe == null) {
            return ComponentFactory.createEmptyTitle();
        }
        StringPairs ingredientPairs = recipe.getRecipeTypeDishes();
        return (ingredientPairs == null || CollectionUtils.isEmptyList(ingredientPairs.keys())) ? ComponentFactory.createEmptyTitle() : ComponentFactory.textOf(ingredientPairs.keys().get(0));
    }

    private TextModel createStepsLabel() {
        this.stepsLabel = ComponentFactory.textOf(this.resources.translate(ResourceKey.RECIPE_STEP_LABEL));
        return this.stepsLabel;
    }

    private Row createPairingsButton() {
        // The row's action is ShowIngredientsAction bound to this presenter, so it has no effect
        // while no recipe is loaded.
        this.pairingsButton = ComponentFactory.createActionRow(this.resources.translate(ResourceKey.PRODUCT_DETAIL_SEE_SUGGESTED_PAIRINGS), new ShowIngredientsAction(this));
        return this.pairingsButton;
    }

    /**
     * Failure path. An empty error list falls back to the generic message. errorPage and
     * loadingComponent are created in bind, so that must have run first.
     */
    private void showIngredientList(List<OperationError> values) {
        if (CollectionUtils.isEmptyList(values)) {
            this.errorPage.setMessage(this.resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
        } else {
            // A non-empty error list is turned into one message by the resolver.
            this.errorPage.setMessage(this.recipeMapper.resolveErrorCode(values));
        }
        // Unhiding the dialog and hiding the loading component together keeps the loading
        // placeholder from staying visible beside the error.
        this.errorPage.setHidden(Boolean.valueOf(false));
        this.loadingComponent.setHidden(Boolean.valueOf(true));
    }

    /**
     * Reads searchType, which bind sets. The callback is registered before start(), so
     * the first result already has a listener.
     */
    private void loadRecipe() {
        // The request is keyed by the translator's locale and the product code.
        ResultSource<StoreInfo> values = this.repository.fetchSettings(this.resources.getLocale(), this.searchType.getCode());
        // Results go to RecipeLoadCallback with this presenter as its second argument, registered
        // against getCancellables(), the composite owned by this view model's scope.
        values.getResults().serialize2().doOnNext(getCancellables(), this, new RecipeLoadCallback());
        values.start();
    }

    private void bindRecipe(StoreInfo storeInfo) {
        // Stored first because createPreparationSource, called while building below, reads this
        // field.
        this.recipe = storeInfo;
        // True when either the ingredients or the preparation text is blank; the same flag goes to
        // both text components and to the detail loading component. Example: ingredients "2 eggs"
        // with blank steps gives true for all three.
        boolean needsCompress = StringUtils.isBlank(storeInfo.getRecipeIngredientsText()) || StringUtils.isBlank(storeInfo.getRecipePreparationText());
        // Preparation and cooking times go through formatTime before labelling; servings are
        // passed as they come.
        builder().setRecipeType(createPreparationSource()).setRecipePreparationTime(createTimeText(ResourceKey.RECIPE_PREPARATION_TIME_LABEL, formatTime(storeInfo.getRecipePreparationTime()))).setRecipeCookingTime(createTimeText(ResourceKey.RECIPE_COOKING_TIME_LABEL, formatTime(storeInfo.getRecipeCookingTime()))).setRecipeServings(createTimeText(ResourceKey.RECIPE_SERVING_LABEL, storeInfo.getRecipeNumberOfServings())).setRecipeIngredients(ComponentFactory.createTextWithFlag(storeInfo.getRecipeIngredientsText(), needsCompress)).setRecipePreparationSteps(ComponentFactory.createTextWithFlag(storeInfo.getRecipePreparationText(), needsCompress)).setIngredientAndStepDetailComponent(ComponentFactory.createLoadingViewModel(needsCompress)).release();
        // The error page is hidden as well, so a success result arriving after an earlier failure
        // result clears it.
        this.errorPage.setHidden(Boolean.valueOf(true));
        this.loadingComponent.setHidden(Boolean.valueOf(true));
    }

    private LabelPair createEmptyText() {
        // Placeholder pair with empty text, used for the time and servings slots until the recipe
        // arrives.
        return ComponentFactory.createLabelPair("", null, true);
    }

    private LabelPair createTimeText(ResourceKey resourceKey, String str) {
        // The label comes from the resource key; the flag passed on is whether the value is blank.
        return ComponentFactory.createLabelPairFromKey(this.resources, resourceKey, str, StringUtils.isBlank(str));
    }

    // Turns an "<n> min" value into localized hours and minutes; anything else is returned unchanged.
    private String formatTime(String time) {
        // Empty input yields null rather than the input itself.
        if (StringUtils.isEmpty2(time)) {
            return null;
        }
        try {
            // The whole string must be a number with up to two decimals after a dot or comma, one
            // whitespace, then "min"; "25 mins" or "25min" does not match and is returned as is.
            Matcher matcher = Pattern.compile("(\\d+([.,]\\d{0,2})?)\\smin").matcher(time);
            if (matcher.matches()) {
                // The comma is swapped for a dot so Float.parseFloat accepts values such as "1,5".
                float totalMinutes = Float.parseFloat(matcher.group(1).replace(',', '.'));
                if (totalMinutes == 0.0f) {
                    return this.resources.translate(ResourceKey.RECIPE_TIME_DESCRIPTION_NONE);
                }
                // Fractions are dropped: "90 min" gives 1 hour 30 minutes, "45.5 min" gives 0
                // hours 45 minutes, "120 min" gives 2 hours 0 minutes.
                int hours = ((int) totalMinutes) / 60;
                int minutes = (int) (totalMinutes % 60.0f);
                // Under an hour only minutes are shown, and for whole hours only hours; "0.5 min"
                // passes the zero check yet formats as 0 minutes.
                if (hours == 0) {
                    return this.resources.translate(ResourceKey.RECIPE_TIME_DESCRIPTION_NO_HOURS, minutes);
                }
                if (minutes == 0) {
                    return this.resources.translate(ResourceKey.RECIPE_TIME_DESCRIPTION_NO_MINUTES, hours);
                }
                return this.resources.translate(ResourceKey.RECIPE_TIME_DESCRIPTION, hours, minutes);
            }
        } catch (Exception unused) {
        }
        // Reached for non-matching text and for any exception thrown while matching or parsing.
        return time;
    }

    /**
     * Read repeatedly by ShowIngredientsAction; returns null until bindRecipe has run.
     */
    static StoreInfo getRecipe(RecipePresenter recipePresenter) {
        return recipePresenter.recipe;
    }

    @Override
    public void activate() {
        // The attached RecipeView is activated as an Activatable. It is skipped while no
        // view is attached.
        Activatable activatable = getValue();
        if (activatable != null) {
            activatable.activate();
        }
    }

    @Override
    public void bind(ProductViewData productViewData) {
        // Stored before the builder chain because loadRecipe, at the end of this method, reads it.
        this.searchType = productViewData;
        // The create helpers inside this chain also assign loadingComponent, errorPage, the
        // pairings row and the tab labels, which later callbacks rely on. Recipe type starts as
        // the product description until a loaded recipe replaces it.
        builder().setTitle(this.resources.translate(ResourceKey.SEARCH_TYPE_RECIPES)).setRecipeName(ComponentFactory.textOf(this.searchType.name())).setRecipeImage(ComponentFactory.createImageItem(this.imageLoader.transformValue(this.searchType.getCode()), true, this, ImageScaleType.CENTER_CROP)).setLoading(createLoadingComponent()).setRecipeCookingTime(createEmptyText()).setRecipeIngredients(ComponentFactory.createTextWithFlag("", true)).setRecipeServings(createEmptyText()).setRecipePreparationSteps(ComponentFactory.createTextWithFlag("", true)).setRecipePreparationTime(createEmptyText()).setRecipeType(ComponentFactory.createTextWithFlag(this.searchType.getDescription(), false)).setSuggestedPairingsButton(createPairingsButton()).setErrorPage(createErrorPage()).setIngredientTabLabel(createIngredientsLabel()).setStepTabLabel(createStepsLabel()).setIngredientAndStepDetailComponent(ComponentFactory.createLoadingViewModel(false)).release();
        // Started only after the placeholders are published, so a result always finds errorPage
        // and loadingComponent set.
        loadRecipe();
    }

    @Override
    public void deactivate() {
        // Mirrors activate: forwards to the attached view, if any.
        Activatable activatable = getValue();
        if (activatable != null) {
            activatable.deactivate();
        }
    }

    @Override
    public void openRecipe() {
        RecipeView recipeView = getValue();
        // Needs both an attached view and a bound recipe; otherwise the call is ignored.
        if (recipeView != null && this.recipe != null) {
            // The view gets the product and a label the string mapper derives from the recipe SKU,
            // then the page for the recipe is opened.
            recipeView.showImage(this.searchType, this.imageLoader.transformLabel(this.recipe.getSku()));
            this.recipeStore.showPage(this.recipe);
        }
    }

    /**
     * Handles each delivered result: isTerminal results bind their value, all others show their
     * errors.
     */
    private static class RecipeLoadCallback implements PairConsumer<Result<StoreInfo>, RecipePresenter> {
        RecipeLoadCallback() {
        }

        @Override
        public void accept(Result<StoreInfo> result, RecipePresenter recipePresenter) {
            if (result.isTerminal()) {
                RecipePresenter.setRecipe(recipePresenter, result.getValue());
                return;
            }
            RecipePresenter.setIngredientsList(recipePresenter, result.getErrors());
        }
    }

    /**
     * Action for the pairings row; ValueUpdater hands it the presenter and the current view.
     */
    private static class ShowIngredientsAction extends ValueUpdater<RecipePresenter, RecipeView> {
        public ShowIngredientsAction(RecipePresenter recipePresenter) {
            super(recipePresenter);
        }

        @Override
        protected void onValueChanged(RecipePresenter recipePresenter, RecipeView recipeView) {
            if (RecipePresenter.getRecipe(recipePresenter) != null) {
                // Lists the keys of the main-ingredient pairs together with the recipe name;
                // nothing happens when no recipe or no main ingredient is present.
                StringPairs ingredients = RecipePresenter.getRecipe(recipePresenter).getRecipeMainIngredient();
                if (ingredients != null) {
                    recipeView.showIngredients(ingredients.keys(), RecipePresenter.getRecipe(recipePresenter).name());
                }
            }
        }
    }
}
