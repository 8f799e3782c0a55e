/*
 * Stores the scan history screen's state in a CallbackScope keyed by ScanHistoryProperties. It
 * exposes that state reactively through observeValue and observeChildren, and to data binding
 * through an ObserverRegistry fed by the store's change stream. There are two write paths:
 * setValue and its typed setters put one key straight into the store, while edit() returns a
 * builder over a child scope that apply() releases, so several keys can be set as one step.
 * cancel, retain and release delegate to the store.
 */
package app.scanhistory3;

import app.binding.ObserverRegistry;
import app.dialog.DialogModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import item.ItemModel;
import productdetail.ProductBase;
import reactive3.CompositeCancellable;
import reactive3.Observable;

import java.util.List;

public class ScanHistoryViewModel extends ScanHistoryViewModelBase {
    private final CallbackScope store = new CallbackScope();

    /**
     * Must follow store, because initializers run in textual order and createStateSource() reads
     * store.
     */
    private ObserverRegistry binder = new ObserverRegistry(this, createStateSource());

    @Override
    public String getTitle() {
        return getValue(ScanHistoryProperties.title);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createStateSource() {
        return store.observe();
    }

    /**
     * Writes immediately through putValue, not through an edit scope. The presenter uses this path
     * for its final results.
     */
    public <T> void setValue(ScopeKey<T> key, T newvalue) {
        store.putValue(key, newvalue);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    /**
     * Returns the store's CompositeCancellable, which the presenter passes to doOnNext for its
     * search subscription.
     */
    public CompositeCancellable getStateFlow() {
        return store.getDisposables();
    }

    public void setCanBeExpanded(Boolean value) {
        setValue(ScanHistoryProperties.canBeExpanded, value);
    }

    public void setDatedScanHistoryViewModels(List<DatedScanHistoryGroup> value) {
        setValue(ScanHistoryProperties.datedScanHistoryViewModels, value);
    }

    public void setScannedProductList(List<ProductBase> value) {
        setValue(ScanHistoryProperties.scannedProductList, value);
    }

    public ScanHistoryViewModelBuilder edit() {
        return new ScanHistoryViewModelBuilder(startEditSession());
    }

    /**
     * Synchronized on this, as is cancel(), so opening an edit scope and cancelling the store do
     * not interleave.
     */
    public synchronized ReleasableScope startEditSession() {
        return store.getOrCreateChildScope();
    }

    public static class ScanHistoryViewModelBuilder {

        private final ReleasableScope editor;

        ScanHistoryViewModelBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        /**
         * The builder setters only put into the editor scope, and this release is the step that
         * ends the edit, so each chain needs it.
         */
        public void apply() {
            editor.release();
        }


        public ScanHistoryViewModelBuilder setCanBeExpanded(Boolean value) {
            editor.put(ScanHistoryProperties.canBeExpanded, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setDatedScanHistoryViewModels(List<DatedScanHistoryGroup> value) {
            editor.put(ScanHistoryProperties.datedScanHistoryViewModels, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setEmptyScanHistoryView(ItemModel value) {
            editor.put(ScanHistoryProperties.emptyScanHistoryView, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setErrorPage(DialogModel value) {
            editor.put(ScanHistoryProperties.errorPage, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setFullPageLoading(ItemModel value) {
            editor.put(ScanHistoryProperties.fullPageLoading, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setLoadingIndicator(ItemModel value) {
            editor.put(ScanHistoryProperties.loadingIndicator, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setScannedProductList(List<ProductBase> value) {
            editor.put(ScanHistoryProperties.scannedProductList, value);
            return this;
        }

        public ScanHistoryViewModelBuilder setTitle(String value) {
            editor.put(ScanHistoryProperties.title, value);
            return this;
        }

    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binder.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Package-private, so instances come from subclasses in this package such as
     * ScanHistoryPresenter.
     */
    ScanHistoryViewModel() {
    }

    /**
     * Compares stores only, so the ScanHistoryListener held as value takes no part, and hashCode
     * matches that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanHistoryViewModel)) return false;

        final ScanHistoryViewModel other = (ScanHistoryViewModel) o;
        if (!store.equals(other.store)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }
}
