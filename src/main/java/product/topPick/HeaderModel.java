/*
 * Backs a header item with one CallbackScope keyed by TopPickViewFields. Getters read scope
 * values, and HeaderEditor batches writes into a child scope obtained from getEditorState.
 * Data-binding listeners go through an ObserverRegistry built on the scope's observe stream, and
 * retain, release and cancel forward to the scope. Binding and addListener are left to subclasses.
 */
package product.topPick;

import java.util.List;

import app.binding.ObserverRegistry;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

public abstract class HeaderModel implements HeaderViewModel {

    /**
     * Holds every header value and the disposables returned by getObservers; equality and hashing
     * depend only on it.
     */
    private final CallbackScope scope = new CallbackScope();
    private ObserverRegistry observers;

    HeaderModel() {
        // Runs after the scope field initializer, so createObservers sees a ready scope.
        this.observers = new ObserverRegistry(this, createObservers());
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.scope.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> names) {
        return this.scope.observeChildren(names);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.observers.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.observers.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public final void retain() {
        this.scope.retain();
    }

    @Override
    public final void release() {
        this.scope.release();
    }

    @Override
    public TextModel getBannerName() {
        // Each getter reads the same key that its HeaderEditor setter writes, so setBannerName
        // pairs with getBannerName, and the same holds for the other five pairs.
        return this.getProperty(TopPickViewFields.comment);
    }

    @Override
    public TextModel getBannerNameView() {
        return this.getProperty(TopPickViewFields.commentDate);
    }

    @Override
    public TextModel getStoreName() {
        return this.getProperty(TopPickViewFields.storeName);
    }

    @Override
    public TextModel getStoreNameView() {
        return this.getProperty(TopPickViewFields.employeeName);
    }

    @Override
    public RowModel getErrorView() {
        // Returns a RowModel, unlike the CardModel error view of the top-picks model.
        return this.getProperty(TopPickViewFields.viewEmployeeTopPicksButton);
    }

    @Override
    public RowModel getLoadingIndicatorView() {
        return this.getProperty(TopPickViewFields.viewMoreButton);
    }

    @Override
    public synchronized void cancel() {
        // Synchronized on the instance, as getEditorState is, so cancellation and editor creation
        // take turns.
        this.scope.cancel();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof HeaderModel)) {
            return false;
        } else {
            HeaderModel model = (HeaderModel) object;
            // Compares scopes only, matching hashCode.
            return this.scope.equals(model.scope);
        }
    }

    public Observable<ScopeContext> createObservers() {
        return this.scope.observe();
    }

    @Override
    public int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // This is a boxed Boolean, so it is null when no hidden flag has been stored, and
        // HeaderEditor has no setter for it.
        return this.getProperty(TopPickViewFields.hiddenFlag);
    }

    public synchronized ReleasableScope getEditorState() {
        return this.scope.getOrCreateChildScope();
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return this.scope.getValue(key);
    }

    public CompositeCancellable getObservers() {
        // Exposes the scope's CompositeCancellable, the container that subscriptions can be added
        // to.
        return this.scope.getDisposables();
    }

    public HeaderModel.HeaderEditor edit() {
        // Start a batch here and finish it with apply, which releases the child scope.
        return new HeaderModel.HeaderEditor(this.getEditorState());
    }

    /**
     * Chained setters for six header values; each returns the editor so calls can be strung
     * together before apply.
     */
    public static class HeaderEditor {

        private final ReleasableScope scope;

        HeaderEditor(ReleasableScope scope) {
            this.scope = scope;
        }

        public void apply() {
            scope.release();
        }

        public HeaderEditor setBannerName(TextModel bannerName) {
            scope.put(TopPickViewFields.comment, bannerName);
            return this;
        }

        public HeaderEditor setBannerNameView(TextModel bannerNameView) {
            scope.put(TopPickViewFields.commentDate, bannerNameView);
            return this;
        }

        public HeaderEditor setStoreNameView(TextModel storeNameView) {
            scope.put(TopPickViewFields.employeeName, storeNameView);
            return this;
        }

        public HeaderEditor setStoreName(TextModel storeName) {
            scope.put(TopPickViewFields.storeName, storeName);
            return this;
        }

        public HeaderEditor setErrorView(RowModel errorView) {
            scope.put(TopPickViewFields.viewEmployeeTopPicksButton, errorView);
            return this;
        }

        public HeaderEditor setLoadingIndicatorView(RowModel loadingIndicatorView) {
            scope.put(TopPickViewFields.viewMoreButton, loadingIndicatorView);
            return this;
        }
    }

}
