/*
 * Keeps every screen property in a CallbackScope and exposes it to data binding. Writes go through
 * Builder, which puts values into the scope's child scope under RecipeProperties keys and finishes
 * with release(); reads go through getProperty with the same keys. Property-change callbacks go to
 * an ObserverRegistry fed by the scope's observable, and retain, release, cancel, equals and
 * hashCode defer to the scope.
 */
package recipe;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.dialog.DialogModel;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ImageItemBase;
import app.ui.form.LabelPair;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class RecipeViewModel extends RecipeScreenBase {
    /**
     * Single store of state for this view model; every getter, observer and lifecycle call below
     * goes through it.
     */
    private final CallbackScope delegate = new CallbackScope();

    /**
     * Created in the constructor, after the delegate field initializer has run, because it needs
     * observeContext() from the delegate.
     */
    private ObserverRegistry propertyRegistry;

    /**
     * Chained setters writing into one child scope; RecipePresenter calls release() at the end of
     * each chain.
     */
    public static class Builder {
        private final ReleasableScope scope;

        Builder(ReleasableScope releasableScope) {
            this.scope = releasableScope;
        }

        /**
         * Calls release on the child scope; the setters below only put values.
         */
        public void release() {
            this.scope.release();
        }

        /**
         * Each setter stores its argument under the matching key and returns this for chaining.
         */
        public Builder setErrorPage(DialogModel dialogModel) {
            this.scope.put(RecipeProperties.errorPageProperty, dialogModel);
            return this;
        }

        public Builder setIngredientAndStepDetailComponent(ItemModel itemModel) {
            this.scope.put(RecipeProperties.ingredientAndStepProperty, itemModel);
            return this;
        }

        public Builder setIngredientTabLabel(TextModel textModel) {
            this.scope.put(RecipeProperties.ingredientTabProperty, textModel);
            return this;
        }

        public Builder setLoading(ItemModel itemModel) {
            this.scope.put(RecipeProperties.loadingProperty, itemModel);
            return this;
        }

        public Builder setRecipeCookingTime(LabelPair labelPair) {
            this.scope.put(RecipeProperties.cookingTimeProperty, labelPair);
            return this;
        }

        public Builder setRecipeImage(ImageItemBase imageItemBase) {
            this.scope.put(RecipeProperties.recipeImageProperty, imageItemBase);
            return this;
        }

        public Builder setRecipeIngredients(TextModel textModel) {
            this.scope.put(RecipeProperties.ingredientsProperty, textModel);
            return this;
        }

        public Builder setRecipeName(TextModel textModel) {
            this.scope.put(RecipeProperties.recipeNameProperty, textModel);
            return this;
        }

        public Builder setRecipePreparationSteps(TextModel textModel) {
            this.scope.put(RecipeProperties.stepsProperty, textModel);
            return this;
        }

        public Builder setRecipePreparationTime(LabelPair labelPair) {
            this.scope.put(RecipeProperties.preparationTimeProperty, labelPair);
            return this;
        }

        public Builder setRecipeServings(LabelPair labelPair) {
            this.scope.put(RecipeProperties.servingsProperty, labelPair);
            return this;
        }

        public Builder setRecipeType(TextModel textModel) {
            this.scope.put(RecipeProperties.recipeTypeProperty, textModel);
            return this;
        }

        public Builder setStepTabLabel(TextModel textModel) {
            this.scope.put(RecipeProperties.stepTabProperty, textModel);
            return this;
        }

        public Builder setSuggestedPairingsButton(RowModel rowModel) {
            this.scope.put(RecipeProperties.pairingsButtonProperty, rowModel);
            return this;
        }

        public Builder setTitle(String str) {
            this.scope.put(RecipeProperties.titleProperty, str);
            return this;
        }
    }

    RecipeViewModel() {
        // Property-change listeners added later are served from the scope's observe() stream
        // through this registry.
        propertyRegistry = new ObserverRegistry(this, observeContext());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        // Children are observed for the given keys directly on the delegate scope.
        return this.delegate.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.propertyRegistry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.propertyRegistry.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public DialogModel getErrorPage() {
        // Each getter returns what the delegate holds under its key, including before bind has put
        // any value.
        return getProperty(RecipeProperties.errorPageProperty);
    }

    @Override
    public ItemModel getIngredientAndStepDetailComponent() {
        return getProperty(RecipeProperties.ingredientAndStepProperty);
    }

    @Override
    public TextModel getIngredientTabLabel() {
        return getProperty(RecipeProperties.ingredientTabProperty);
    }

    @Override
    public ItemModel getLoading() {
        return getProperty(RecipeProperties.loadingProperty);
    }

    @Override
    public LabelPair getRecipeCookingTime() {
        return getProperty(RecipeProperties.cookingTimeProperty);
    }

    /**
     * Synchronized like getChildScope, so cancelling and child scope lookup do not interleave on
     * this object.
     */
    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    @Override
    public ImageItemBase getRecipeImage() {
        return getProperty(RecipeProperties.recipeImageProperty);
    }

    @Override
    public String getTitle() {
        return getProperty(RecipeProperties.titleProperty);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality follows the delegate scopes rather than identity alone: two view models are
        // equal when their CallbackScopes are equal.
        return this == obj || (obj instanceof RecipeViewModel ? this.delegate.equals(((RecipeViewModel) obj).delegate) : false);
    }

    @Override
    public TextModel getRecipeIngredients() {
        return getProperty(RecipeProperties.ingredientsProperty);
    }

    @Override
    public TextModel getRecipeName() {
        return getProperty(RecipeProperties.recipeNameProperty);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same delegate.
        return this.delegate.hashCode();
    }

    @Override
    public TextModel getRecipePreparationSteps() {
        return getProperty(RecipeProperties.stepsProperty);
    }

    @Override
    public LabelPair getRecipePreparationTime() {
        return getProperty(RecipeProperties.preparationTimeProperty);
    }

    @Override
    public LabelPair getRecipeServings() {
        return getProperty(RecipeProperties.servingsProperty);
    }

    @Override
    public TextModel getRecipeType() {
        return getProperty(RecipeProperties.recipeTypeProperty);
    }

    @Override
    public TextModel getStepTabLabel() {
        return getProperty(RecipeProperties.stepTabProperty);
    }

    @Override
    public RowModel getSuggestedPairingsButton() {
        return getProperty(RecipeProperties.pairingsButtonProperty);
    }

    /**
     * Final, so subclasses such as RecipePresenter cannot change how retain and release reach the
     * scope.
     */
    @Override
    public final void retain() {
        this.delegate.retain();
    }

    /**
     * Typed lookup used by every getter; T comes from the key, so callers need no cast.
     */
    public <T> T getProperty(ScopeKey<T> scopeKey) {
        return this.delegate.getValue(scopeKey);
    }

    public Observable<ScopeContext> observeContext() {
        return this.delegate.observe();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.delegate.observeValue(scopeKey);
    }

    /**
     * A new Builder is returned on each call, wrapping getChildScope().
     */
    public Builder builder() {
        return new Builder(getChildScope());
    }

    /**
     * RecipePresenter registers its load subscription here, so it shares the scope's disposables.
     */
    public CompositeCancellable getCancellables() {
        return this.delegate.getDisposables();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    /**
     * Child scope obtained from the delegate through getOrCreateChildScope; synchronized with
     * cancel.
     */
    public synchronized ReleasableScope getChildScope() {
        return this.delegate.getOrCreateChildScope();
    }
}
