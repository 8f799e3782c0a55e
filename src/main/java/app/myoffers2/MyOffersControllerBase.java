/*
 * Stores every section of the offers page as a keyed value in one CallbackScope and exposes typed
 * getters and setters over those keys. Data-binding callbacks go to an ObserverRegistry built from
 * the scope's observable, so registered callbacks follow the scope's change stream. Initial values
 * are written in bulk through MyOffersControllerBuilder, which writes into the child scope
 * returned by getProperties and ends by releasing it in build. Equality, hashing, cancellation and
 * retain/release all defer to the scope.
 */
package app.myoffers2;

import java.util.List;

import app.binding.ObserverRegistry;
import app.dialog.DialogModel;
import item.ItemModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class MyOffersControllerBase extends MyOffersBase {
    /**
     * Backing store for all page properties; the property accessors, equality, hashing and
     * lifecycle calls in this class are routed to it.
     */
    private final CallbackScope delegate = new CallbackScope();
    /**
     * Built during field initialisation by calling createObservable, which reads delegate; this
     * works because delegate is declared, and so initialised, above this field.
     */
    private ObserverRegistry helper = new ObserverRegistry(this, createObservable());

    MyOffersControllerBase() {
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return delegate.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback t) {
        helper.addOnPropertyChangedCallback(t);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback t) {
        helper.removeOnPropertyChangedCallback(t);
    }

    @Override
    public TitledMessageView getUnavailableSection() {
        // The unavailable section lives under the emptyView key; the builder's
        // setUnavailableSection writes the same key.
        return getProperty(OffersPageProperties.emptyView);
    }

    @Override
    public InspireOffersView getOffersApi() {
        // Shares the inspireBannerHeader key with both setOffersApi methods, so a later set
        // replaces what this returns.
        return getProperty(OffersPageProperties.inspireBannerHeader);
    }

    @Override
    public ItemModel getProgressSection() {
        return getProperty(OffersPageProperties.loading);
    }

    @Override
    public CompleteRegistrationView getNoOffersSection() {
        // The no-offers section is stored under the nonInspireMemberView key.
        return getProperty(OffersPageProperties.nonInspireMemberView);
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    @Override
    public String getTitle() {
        return getProperty(OffersPageProperties.title);
    }

    /**
     * Two controllers are equal when their scopes are equal, so equality follows
     * CallbackScope.equals rather than object identity.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MyOffersControllerBase) {
            MyOffersControllerBase base = (MyOffersControllerBase) obj;
            return delegate.equals(base.delegate);
        }
        return false;
    }

    /**
     * Derived from the scope alone, which keeps it consistent with equals.
     */
    public int hashCode() {
        return delegate.hashCode();
    }

    /**
     * The key's type parameter fixes the return type, so callers need no cast.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return delegate.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return delegate.observe();
    }

    /**
     * Single-value setters write straight into this scope, unlike the builder, which writes into a
     * child scope.
     */
    public void setExclusiveOffersSection(OffersListView offersListView) {
        setProperty(OffersPageProperties.exclusiveOffers, offersListView);
    }

    public void setOffersApi(InspireOffersView inspireOffersView) {
        setProperty(OffersPageProperties.inspireBannerHeader, inspireOffersView);
    }

    public void setNapOffersSection(OffersListView offersListView) {
        setProperty(OffersPageProperties.newPersonalizedOffers, offersListView);
    }

    /**
     * Each call takes a child scope from getProperties; the chain must end with build, which
     * releases that scope.
     */
    public MyOffersControllerBuilder newBuilder() {
        return new MyOffersControllerBuilder(getProperties());
    }

    /**
     * The scope's composite of cancellables; the presenter registers its stream subscriptions here
     * so they are tied to this model.
     */
    public CompositeCancellable getScheduler() {
        return delegate.getDisposables();
    }

    public <T> void setProperty(ScopeKey<T> key, T t) {
        delegate.putValue(key, t);
    }

    /**
     * Synchronized on this object, like cancel, so two threads cannot obtain the child scope at
     * the same time.
     */
    public synchronized ReleasableScope getProperties() {
        return delegate.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        delegate.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return delegate.observeValue(key);
    }

    @Override
    public final void release() {
        delegate.release();
    }

    /**
     * Each setter puts one value into the held scope and returns the same builder so calls chain.
     */
    public static class MyOffersControllerBuilder {
        private final ReleasableScope properties;

        MyOffersControllerBuilder(ReleasableScope properties) {
            this.properties = properties;
        }

        /**
         * Returns nothing; it only releases the scope, so it must be the last call of a chain.
         */
        public void build() {
            properties.release();
        }

        public MyOffersControllerBuilder setUnavailableSection(TitledMessageView titledMessageView) {
            properties.put(OffersPageProperties.emptyView, titledMessageView);
            return this;
        }

        /**
         * The errorPage key has no typed getter here; its value is reachable only through
         * getProperty.
         */
        public MyOffersControllerBuilder setErrorSection(DialogModel dialogModel) {
            properties.put(OffersPageProperties.errorPage, dialogModel);
            return this;
        }

        public MyOffersControllerBuilder setExclusiveSection(OffersListView offersListView) {
            properties.put(OffersPageProperties.exclusiveOffers, offersListView);
            return this;
        }

        public MyOffersControllerBuilder setOffersApi(InspireOffersView inspireOffersView) {
            properties.put(OffersPageProperties.inspireBannerHeader, inspireOffersView);
            return this;
        }

        public MyOffersControllerBuilder setProgressSection(ItemModel itemModel) {
            properties.put(OffersPageProperties.loading, itemModel);
            return this;
        }

        public MyOffersControllerBuilder setNapSection(OffersListView offersListView) {
            properties.put(OffersPageProperties.newPersonalizedOffers, offersListView);
            return this;
        }

        public MyOffersControllerBuilder setNoOffersSection(CompleteRegistrationView completeRegistrationView) {
            properties.put(OffersPageProperties.nonInspireMemberView, completeRegistrationView);
            return this;
        }

        /**
         * Read back by getTitle under the same title key.
         */
        public MyOffersControllerBuilder setTitle(String str) {
            properties.put(OffersPageProperties.title, str);
            return this;
        }
    }
}
