/*
 * Keeps every top-picks property in one CallbackScope keyed by TopPicksProperties. Getters read
 * scope values, setProperty writes one value at a time, and PropertyEditor batches writes into a
 * child scope. Data-binding callbacks go through an ObserverRegistry fed by the scope's observe
 * stream, while retain, release and cancel pass straight to the scope. Subclasses supply loading,
 * binding and paging.
 */
package product.topPick;

import app.binding.ObserverRegistry;
import app.dialog.CardModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import item.ItemModel;
import reactive3.Observable;

import java.util.List;

public abstract class AbstractTopPicksViewModel
        extends AbstractTopPicksModel {

    /**
     * The single store for all properties; equals and hashCode depend on it, and observers,
     * editors and lifecycle calls all go through it.
     */
    private final CallbackScope scope = new CallbackScope();
    private ObserverRegistry observers;

    AbstractTopPicksViewModel() {
        // Field initializers run before this body, so scope is already set when createObservers
        // reads its observe stream.
        this.observers = new ObserverRegistry(this, createObservers());
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return scope.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> names) {
        return scope.observeChildren(names);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        observers.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        observers.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public final void retain() {
        scope.retain();
    }

    @Override
    public final void release() {
        scope.release();
    }

    @Override
    public CardModel getErrorView() {
        return getProperty(TopPicksProperties.ERROR_VIEW);
    }

    @Override
    public StoreDeliveryOptionBase getHeader() {
        return getProperty(TopPicksProperties.HEADER);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getProperty(TopPicksProperties.LOADING_INDICATOR);
    }

    @Override
    public boolean hasNextPage() {
        // Unboxes the stored Boolean, so HAS_NEXT_PAGE must hold a value before this is called
        // unless a subclass overrides the method.
        return getProperty(TopPicksProperties.HAS_NEXT_PAGE);
    }

    @Override
    public synchronized void cancel() {
        scope.cancel();
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return scope.getValue(key);
    }

    @Override
    public String getTitle() {
        return getProperty(TopPicksProperties.TITLE);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbstractTopPicksViewModel)) {
            return false;
        }
        final AbstractTopPicksViewModel model = (AbstractTopPicksViewModel) object;
        // Two models are equal exactly when their scopes are equal, which keeps equals in line
        // with hashCode.
        return scope.equals(model.scope);
    }

    public List<TopPickProductView> getTopPicks() {
        // TOP_PICKS is keyed by a raw List, so the element type is not checked when the list is
        // stored or read.
        return getProperty(TopPicksProperties.TOP_PICKS);
    }

    @Override
    public ItemModel getInitialLoadingIndicator() {
        return getProperty(TopPicksProperties.INITIAL_LOADING_INDICATOR);
    }

    public Observable<ScopeContext> createObservers() {
        return scope.observe();
    }

    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    public void setTitle(String title) {
        setProperty(TopPicksProperties.TITLE, title);
    }

    public void setTopPicks(List<TopPickProductView> topPicks) {
        setProperty(TopPicksProperties.TOP_PICKS, topPicks);
    }

    /**
     * Each editor writes into the child scope from getEditorState; call apply when done so that
     * scope is released.
     */
    public PropertyEditor edit() {
        return new PropertyEditor(getEditorState());
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        scope.putValue(key, value);
    }

    public synchronized ReleasableScope getEditorState() {
        return scope.getOrCreateChildScope();
    }

    /**
     * Batches writes to five keys: the error view, the header, both loading indicators and the top
     * picks; the title goes through setProperty instead.
     */
    public static class PropertyEditor {

        private final ReleasableScope scope;

        PropertyEditor(ReleasableScope scope) {
            this.scope = scope;
        }

        public void apply() {
            // Ends the batch by releasing the child scope that received the puts.
            scope.release();
        }

        public PropertyEditor setErrorView(CardModel errorView) {
            scope.put(TopPicksProperties.ERROR_VIEW, errorView);
            return this;
        }

        public PropertyEditor setHeader(StoreDeliveryOptionBase header) {
            scope.put(TopPicksProperties.HEADER, header);
            return this;
        }

        public PropertyEditor setInitialLoadingIndicator(ItemModel initialLoadingIndicator) {
            scope.put(TopPicksProperties.INITIAL_LOADING_INDICATOR, initialLoadingIndicator);
            return this;
        }

        public PropertyEditor setLoadingIndicator(ItemModel loadingIndicator) {
            scope.put(TopPicksProperties.LOADING_INDICATOR, loadingIndicator);
            return this;
        }

        public PropertyEditor setTopPicks(List<TopPickProductView> topPicks) {
            scope.put(TopPicksProperties.TOP_PICKS, topPicks);
            return this;
        }
    }

}
