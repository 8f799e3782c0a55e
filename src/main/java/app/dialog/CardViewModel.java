/*
 * Holds a card's image, title and hidden flag in one CallbackScope and exposes them to data
 * binding and to reactive observers. Reads and writes go through getProperty and setProperty,
 * keyed by CardDescriptor's keys. Batched changes use a child scope from getValues. CardBuilder
 * stages the initial values there and, in build, releases the scope after initDefaults fills a
 * missing hidden flag. CardActions, obtained from toActions, stages later changes until apply
 * releases its scope. Equality and hashing follow the store.
 */
package app.dialog;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class CardViewModel implements CardModel {

    /**
     * Single store for every property; observers, lifecycle calls, equals and hashCode all
     * delegate to it.
     */
    private final CallbackScope propertyStore = new CallbackScope();
    /**
     * Must stay declared after propertyStore, because createRegistry reads that field while this
     * one is initialized; with the order swapped it would still be null.
     */
    private ObserverRegistry observableHelper = new ObserverRegistry(this, createRegistry());

    CardViewModel() {
    }

    public static CardBuilder builder() {
        return new CardBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return propertyStore.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        observableHelper.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        observableHelper.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Fills IS_HIDDEN only when it is absent, using the Boolean that BooleanAdapter reads from a
     * one-entry map whose "value" is false. A hidden flag already staged by the builder is kept.
     */
    public void initDefaults(ReleasableScope scope) {
        if (scope.getValue(CardDescriptor.IS_HIDDEN) == null) {
            Map fallback = MapBuilder.builder()
                    .put("value", false).build();
            scope.put(CardDescriptor.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, fallback));
        }
    }

    @Override
    public synchronized void cancel() {
        propertyStore.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardViewModel)) {
            return false;
        }
        CardViewModel other = (CardViewModel) obj;
        // Two cards are equal exactly when their stores are equal, so identity is not required.
        return propertyStore.equals(other.propertyStore);
    }

    @Override
    public BindableComponent getImage() {
        return getProperty(CardDescriptor.IMAGE);
    }

    @Override
    public TextModel getTitle() {
        return getProperty(CardDescriptor.TITLE);
    }

    @Override
    public int hashCode() {
        return propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(CardDescriptor.IS_HIDDEN);
    }

    /**
     * The typed getters above are thin wrappers over this lookup; MESSAGE, which has no typed
     * getter here, is reached through it.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return propertyStore.getValue(key);
    }

    public Observable<ScopeContext> createRegistry() {
        return propertyStore.observe();
    }

    public void setHidden(Boolean isHidden) {
        setProperty(CardDescriptor.IS_HIDDEN, isHidden);
    }

    /**
     * Each call goes through getValues, so values staged on the returned object sit in that child
     * scope until apply releases it.
     */
    public CardActions toActions() {
        return new CardActions(getValues());
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        propertyStore.putValue(key, value);
    }

    /**
     * Synchronized like cancel; both the builder and toActions obtain their staging scope here.
     */
    public synchronized ReleasableScope getValues() {
        return propertyStore.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        propertyStore.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return propertyStore.observeValue(key);
    }

    @Override
    public final void release() {
        propertyStore.release();
    }

    public static class CardBuilder {
        private final CardViewModel viewModel = new CardViewModel();
        /**
         * Taken once when the builder is created, so every setter puts into the same child scope.
         */
        private final ReleasableScope state = viewModel.getValues();

        CardBuilder() {
        }

        /**
         * Defaults are filled before release so that the scope is released with IS_HIDDEN present.
         * Setters called after build still put into the already released scope.
         */
        public CardViewModel build() {
            this.viewModel.initDefaults(this.state);
            this.state.release();
            return this.viewModel;
        }

        public CardBuilder setImage(BindableComponent image) {
            this.state.put(CardDescriptor.IMAGE, image);
            return this;
        }

        public CardBuilder setHidden(Boolean isHidden) {
            this.state.put(CardDescriptor.IS_HIDDEN, isHidden);
            return this;
        }

        public CardBuilder setTitle(TextModel title) {
            this.state.put(CardDescriptor.TITLE, title);
            return this;
        }
    }

    public static class CardActions {
        private final ReleasableScope state;

        CardActions(ReleasableScope state) {
            this.state = state;
        }

        /**
         * Ends the batch by releasing the staged scope; the setters before it only call put on
         * that scope.
         */
        public void apply() {
            this.state.release();
        }

        public CardActions setImage(BindableComponent image) {
            this.state.put(CardDescriptor.IMAGE, image);
            return this;
        }

        public CardActions setHidden(Boolean isHidden) {
            this.state.put(CardDescriptor.IS_HIDDEN, isHidden);
            return this;
        }

        public CardActions setTitle(TextModel title) {
            this.state.put(CardDescriptor.TITLE, title);
            return this;
        }
    }
}
