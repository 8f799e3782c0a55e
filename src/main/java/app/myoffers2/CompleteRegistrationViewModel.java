/*
 * Keeps the complete-registration item's state in one CallbackScope, with each getter and setter
 * going through getValue or setValue keyed by CompleteRegistrationProperties. Outside this
 * package, instances come from the nested Builder, which writes into a child scope of the store,
 * fills the hidden flag if it was not given, then releases that scope. Listener registration,
 * observation, retain, release and cancel are forwarded to the store or to the ObserverRegistry
 * built over its observable.
 */
package app.myoffers2;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import item.ItemModel;
import app.model4.OffersStatus;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.form.TextButtonModel;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

public class CompleteRegistrationViewModel implements CompleteRegistrationView {
    //region base
    private final CallbackScope store = new CallbackScope();
    /**
     * Must stay declared after store: field initializers run in textual order, and
     * createObservable reads store, which would still be null if this line came first.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, createObservable());
    //endregion base

    CompleteRegistrationViewModel() {
    }

    public static CompleteRegistrationViewModel.Builder builder() {
        return new CompleteRegistrationViewModel.Builder();
    }

    @Override
    public RowModel getCompleteRegistrationButton() {
        return this.getValue(CompleteRegistrationProperties.completeRegistrationButton);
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

    @Override
    public TextModel getOffersPrompt() {
        return this.getValue(CompleteRegistrationProperties.offersPrompt);
    }

    /**
     * Fills the hidden flag only when the given scope has no value for it, so a value set through
     * Builder.setHidden is kept. The default is whatever BooleanAdapter reads from a one-entry map
     * holding "value" set to false, and it goes into the scope passed in, not straight into the
     * store.
     */
    public void applyDefaults(ReleasableScope delegate) {
        final ParameterizedKey key = CompleteRegistrationProperties.hidden;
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

    @Override
    public ItemModel getCompleteRegistrationText() {
        return this.getValue(CompleteRegistrationProperties.completeRegistrationText);
    }

    /**
     * Two view models are equal exactly when their stores are equal; hashCode also uses only the
     * store, which keeps the pair consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompleteRegistrationViewModel)) {
            return false;
        }
        final CompleteRegistrationViewModel viewModel = (CompleteRegistrationViewModel) o;
        return this.store.equals(viewModel.store);
    }

    @Override
    public TextButtonModel getSubtitle() {
        return this.getValue(CompleteRegistrationProperties.subtitle);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(CompleteRegistrationProperties.hidden);
    }

    public <T> T getValue(final ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    public void setCompleteRegistrationButton(final RowModel value) {
        this.setValue(CompleteRegistrationProperties.completeRegistrationButton, value);
    }

    public void setCurrentState(final OffersStatus value) {
        this.setValue(CompleteRegistrationProperties.currentState, value);
    }

    public void setHidden(final Boolean value) {
        this.setValue(CompleteRegistrationProperties.hidden, value);
    }

    public void setOffersPrompt(final TextModel value) {
        this.setValue(CompleteRegistrationProperties.offersPrompt, value);
    }

    public void setSubtitle(final TextButtonModel value) {
        this.setValue(CompleteRegistrationProperties.subtitle, value);
    }

    /**
     * Every setter on a built instance lands here and writes straight to the store with putValue,
     * unlike Builder, which writes to the child scope.
     */
    public <T> void setValue(final ScopeKey<T> key, final T value) {
        this.store.putValue(key, value);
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
     * Returns the store's child scope, creating it when absent; Builder sends every initial value
     * through it.
     */
    public synchronized ReleasableScope getPropertyBag() {
        return this.store.getOrCreateChildScope();
    }

    /**
     * Each setter puts into the bag and returns this for chaining; build() then fills defaults,
     * releases the bag and returns the target created with the builder.
     */
    public static class Builder {
        private final CompleteRegistrationViewModel target = new CompleteRegistrationViewModel();
        private final ReleasableScope bag;

        Builder() {
            this.bag = this.target.getPropertyBag();
        }

        public CompleteRegistrationViewModel build() {
            // Defaults go in before release, so the hidden flag is written through the same bag as
            // the values set above.
            this.target.applyDefaults(this.bag);
            this.bag.release();
            return this.target;
        }

        public Builder setCompleteRegistrationButton(final RowModel value) {
            this.bag.put(CompleteRegistrationProperties.completeRegistrationButton, value);
            return this;
        }

        /**
         * The text section can be set only here; the built view model has no setter for it.
         */
        public Builder setCompleteRegistrationText(final ItemModel value) {
            this.bag.put(CompleteRegistrationProperties.completeRegistrationText, value);
            return this;
        }

        public Builder setCurrentState(final OffersStatus value) {
            this.bag.put(CompleteRegistrationProperties.currentState, value);
            return this;
        }

        public Builder setHidden(final Boolean value) {
            this.bag.put(CompleteRegistrationProperties.hidden, value);
            return this;
        }

        public Builder setOffersPrompt(final TextModel value) {
            this.bag.put(CompleteRegistrationProperties.offersPrompt, value);
            return this;
        }

        public Builder setSubtitle(final TextButtonModel value) {
            this.bag.put(CompleteRegistrationProperties.subtitle, value);
            return this;
        }
    }
}
