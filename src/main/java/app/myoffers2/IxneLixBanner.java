/*
 * A title-and-message banner model that keeps its title, message and hidden flag in one
 * CallbackScope under IxneLixBannerProperties keys. Outside this package, it is built through
 * Builder, which writes into the store's child scope, fills hidden with a default when none was
 * given, then releases the scope. Listeners, observation, lifecycle calls and equality are
 * forwarded to the store or to the ObserverRegistry over its observable.
 */
package app.myoffers2;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

public class  IxneLixBanner implements TitledMessageView {

    //region base
    private final CallbackScope store = new CallbackScope();
    /**
     * Relies on store being initialized first, because createObservable reads it; keep this
     * declaration below store.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, createObservable());
    //endregion base

    IxneLixBanner() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(final List<? extends ScopeKey> paramList) {
        return this.store.observeChildren(paramList);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Leaves an existing hidden value alone; only when the scope has none does it store what
     * BooleanAdapter reads from a map holding "value" set to false.
     */
    public void applyDefaults(ReleasableScope delegate) {
        final ParameterizedKey key = IxneLixBannerProperties.hidden;
        if (delegate.getValue(key) == null) {
            final Map map = MapBuilder.builder()
                    .put("value", false)
                    .build();
            delegate.put(key, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    /**
     * Equal exactly when the stores are equal; hashCode matches by hashing only the store.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IxneLixBanner)) {
            return false;
        }
        final IxneLixBanner viewModel = (IxneLixBanner) o;
        return this.store.equals(viewModel.store);
    }

    @Override
    public TextModel getMessage() {
        return this.getValue(IxneLixBannerProperties.message);
    }

    @Override
    public TextModel getTitle() {
        return this.getValue(IxneLixBannerProperties.title);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(IxneLixBannerProperties.hidden);
    }

    public <T> T getValue(final ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    /**
     * After build, hidden can change only here, which writes straight to the store; the built
     * banner has no setters for title or message.
     */
    public void setHidden(final Boolean value) {
        this.setValue(IxneLixBannerProperties.hidden, value);
    }

    public <T> void setValue(final ScopeKey<T> key, final T value) {
        this.store.putValue(key, value);
    }

    public synchronized ReleasableScope getPropertyBag() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    @Override
    public <T> Observable<T> observeValue(final ScopeKey<T> key) {
        return this.store.observeValue(key);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    /**
     * Owns a new banner from construction; build() applies defaults, releases the bag and returns
     * the banner the builder was created with.
     */
    public static class Builder {
        private final IxneLixBanner banner = new IxneLixBanner();
        private final ReleasableScope bag;

        Builder() {
            this.bag = this.banner.getPropertyBag();
        }

        public IxneLixBanner build() {
            // Defaults are applied before release, so they are written through the bag together
            // with the builder's values.
            this.banner.applyDefaults(this.bag);
            this.bag.release();
            return this.banner;
        }

        public Builder setHidden(final Boolean value) {
            this.bag.put(IxneLixBannerProperties.hidden, value);
            return this;
        }

        public Builder setMessage(final TextModel value) {
            this.bag.put(IxneLixBannerProperties.message, value);
            return this;
        }

        public Builder setTitle(final TextModel value) {
            this.bag.put(IxneLixBannerProperties.title, value);
            return this;
        }
    }
}
