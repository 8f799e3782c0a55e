/*
 * Backs a day-group view model with a CallbackScope store. Getters read keys from the store,
 * observeValue and observeChildren expose it reactively, and an ObserverRegistry relays its
 * changes to data-binding callbacks. Writes go through edit(): the builder puts dateLabel and
 * scannedProducts into a child scope of the store, and apply() releases that scope. cancel, retain
 * and release go straight to the store.
 */
package app.scanhistory3;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import productdetail.ProductBase;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class DatedScanHistoryGroupBase extends DatedScanHistoryGroup {
    @Override
    public TextModel getDateLabel() {
        return getValue(DatedScanHistoryGroupProperties.dateLabel);
    }

    private final CallbackScope store = new CallbackScope();
    /**
     * Must stay declared after store, because field initializers run in textual order and this
     * initializer calls createStateSource(), which reads store.
     */
    private ObserverRegistry binder = new ObserverRegistry(this, createStateSource());

    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    public Observable<ScopeContext> createStateSource() {
        return store.observe();
    }

    public DatedScanHistoryGroupBuilder edit() {
        return new DatedScanHistoryGroupBuilder(startEditSession());
    }

    /**
     * Synchronized on this, as is cancel(), so opening an edit scope and cancelling the store do
     * not interleave.
     */
    public synchronized ReleasableScope startEditSession() {
        return store.getOrCreateChildScope();
    }

    public static class DatedScanHistoryGroupBuilder {

        private final ReleasableScope editor;

        DatedScanHistoryGroupBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        /**
         * The setters only put values into the editor scope, and this release is the step that
         * ends the edit, so every chain should end with apply(), as bind() does.
         */
        public void apply() {
            editor.release();
        }


        public DatedScanHistoryGroupBuilder setDateLabel(TextModel value) {
            editor.put(DatedScanHistoryGroupProperties.dateLabel, value);
            return this;
        }

        public DatedScanHistoryGroupBuilder setScannedProducts(List<ProductBase> value) {
            editor.put(DatedScanHistoryGroupProperties.scannedProducts, value);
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

    DatedScanHistoryGroupBase() {

    }




    /**
     * Two groups are equal when their stores are equal, whatever listener each holds as its value.
     * hashCode uses the same store so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DatedScanHistoryGroupBase)) return false;

        final DatedScanHistoryGroupBase other = (DatedScanHistoryGroupBase) o;
        if (!store.equals(other.store)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(DatedScanHistoryGroupProperties.hidden);
    }

}
