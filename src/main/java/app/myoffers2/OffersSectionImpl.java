/*
 * Model for one titled list of offers, storing its title, offers and hidden flag as keyed values
 * in a CallbackScope. The constructor is package-private; newBuilder returns an
 * OffersSectionBuilder that writes into the section's child scope, fills missing offers and hidden
 * values with defaults, then releases the scope and returns the section. Reads, observation,
 * equality and lifecycle calls defer to the scope, and data-binding callbacks go to an
 * ObserverRegistry built from its observable.
 */
package app.myoffers2;

import java.util.List;
import java.util.Map;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.model4.Offer;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

public class OffersSectionImpl implements OffersListView {
    private final CallbackScope delegate = new CallbackScope();
    /**
     * Relies on delegate being declared above, since field initialisers run in textual order and
     * createObservable reads it.
     */
    private ObserverRegistry helper = new ObserverRegistry(this, createObservable());

    OffersSectionImpl() {
    }

    public static OffersSectionBuilder newBuilder() {
        return new OffersSectionBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return delegate.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback t) {
        helper.addOnPropertyChangedCallback(t);
    }

    @Override // app.myoffers2.OffersListView
    public List<Offer> getOffers() {
        return getProperty(OffersSectionProperties.offersKey);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback t) {
        helper.removeOnPropertyChangedCallback(t);
    }

    /**
     * Fills only missing values, so anything given to the builder wins. Offers default to what
     * ListAdapter reads from an empty map, and hidden to what BooleanAdapter reads from a map
     * whose value entry is FALSE. The title gets no default and stays null when unset.
     */
    public void populateDefaults(ReleasableScope properties) {
        ParameterizedKey offersKey = OffersSectionProperties.offersKey;
        if (properties.getValue(offersKey) == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder().build();
            properties.put(offersKey, (new ListAdapter()).read(List.class, map));
        }
        ParameterizedKey hiddenKey = OffersSectionProperties.hiddenKey;
        if (properties.getValue(hiddenKey) == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build();
            properties.put(hiddenKey, (new BooleanAdapter()).read(Boolean.class, map));
        }
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    /**
     * Equality and the matching hashCode follow the scope, not object identity.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof OffersSectionImpl) {
            OffersSectionImpl impl = (OffersSectionImpl) obj;
            return delegate.equals(impl.delegate);
        }
        return false;
    }

    public int hashCode() {
        return delegate.hashCode();
    }

    @Override // app.myoffers2.OffersListView
    public Boolean isHidden() {
        return getProperty(OffersSectionProperties.hiddenKey);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return delegate.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return delegate.observe();
    }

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
     * Creates the section when the builder is made and takes its child scope at once; build must
     * run once, after the setters.
     */
    public static class OffersSectionBuilder {
        private final OffersSectionImpl section = new OffersSectionImpl();
        private final ReleasableScope properties;

        OffersSectionBuilder() {
            properties = section.getProperties();
        }

        public OffersSectionImpl build() {
            // Defaults are applied before release so they go through the same child scope as the
            // setter values.
            section.populateDefaults(properties);
            properties.release();
            return section;
        }

        public OffersSectionBuilder setHidden(Boolean z) {
            properties.put(OffersSectionProperties.hiddenKey, z);
            return this;
        }

        public OffersSectionBuilder setOffers(List<Offer> list) {
            properties.put(OffersSectionProperties.offersKey, list);
            return this;
        }

        public OffersSectionBuilder setSectionTitle(TextModel textModel) {
            properties.put(OffersSectionProperties.sectionTitleKey, textModel);
            return this;
        }
    }
}
