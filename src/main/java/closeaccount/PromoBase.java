/*
 * Holds the promo card's logo, title, points text and hidden flag in a CallbackScope keyed by
 * InspirePromoProperties. Values are written in two ways: in batches through PromoEditor over a
 * child scope that commit releases, or one at a time through setValue, which puts them straight
 * into the store. getObservable hands out the store's disposables so subclasses can attach
 * subscriptions to them. Binding callbacks, lifecycle calls, equality and hashing all go through
 * the store.
 */
package closeaccount;

import java.util.List;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

public abstract class PromoBase extends PromoItem {
    private final CallbackScope store = new CallbackScope();
    /**
     * Declared after store because its initializer calls createObservable(), which reads store;
     * Java runs field initializers in declaration order.
     */
    private ObserverRegistry binder = new ObserverRegistry(this, createObservable());

    PromoBase() {
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public BindableComponent getInspireLogo() {
        return getValue(InspirePromoProperties.INSPIRE_LOGO);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoBase)) {
            return false;
        }
        return this.store.equals(((PromoBase) obj).store);
    }

    @Override
    public TextModel getInspirePoints() {
        return getValue(InspirePromoProperties.INSPIRE_POINTS);
    }

    @Override
    public TextModel getTitle() {
        return getValue(InspirePromoProperties.TITLE);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(InspirePromoProperties.HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> scopeKey) {
        return this.store.getValue(scopeKey);
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    /**
     * Goes around the editor: it writes the hidden flag with putValue on the store itself, so no
     * child scope is taken or released.
     */
    public void setHidden(Boolean bool) {
        setValue(InspirePromoProperties.HIDDEN, bool);
    }

    /**
     * Nothing in this class sets a default for the hidden flag, so subclasses set it in their
     * first edit, as CloseAccountDalleLia does with true.
     */
    public PromoEditor edit() {
        return new PromoEditor(getState());
    }

    /**
     * Subclasses register their subscriptions here; CloseAccountDalleLia passes this to
     * doOnEachState.
     */
    public CompositeCancellable getObservable() {
        return this.store.getDisposables();
    }

    public <T> void setValue(ScopeKey<T> scopeKey, T t) {
        this.store.putValue(scopeKey, t);
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    public synchronized ReleasableScope getState() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.store.observeValue(scopeKey);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    /**
     * The setters chain on one child scope; commit() releases it, matching the getState() call
     * made in edit().
     */
    public static class PromoEditor {
        private final ReleasableScope state;

        PromoEditor(ReleasableScope releasableScope) {
            this.state = releasableScope;
        }

        public void commit() {
            this.state.release();
        }

        public PromoEditor setInspireLogo(BindableComponent bindableComponent) {
            this.state.put(InspirePromoProperties.INSPIRE_LOGO, bindableComponent);
            return this;
        }

        public PromoEditor setInspirePoints(TextModel textModel) {
            this.state.put(InspirePromoProperties.INSPIRE_POINTS, textModel);
            return this;
        }

        public PromoEditor setHidden(Boolean bool) {
            this.state.put(InspirePromoProperties.HIDDEN, bool);
            return this;
        }

        public PromoEditor setTitle(TextModel textModel) {
            this.state.put(InspirePromoProperties.TITLE, textModel);
            return this;
        }
    }
}
