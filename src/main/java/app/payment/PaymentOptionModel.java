/*
 * Keeps the payment method picker's state as keyed values in one CallbackScope: title, hidden
 * flag, list of PaymentMethodItem entries and selected PaymentMethodType. Getters read a key and
 * setters write it straight into the scope, while PaymentOptionBuilder writes its title into a
 * child scope from getState that apply releases. applyDefaults fills the method list and the
 * hidden flag from adapter defaults only where they are unset. Binding callbacks go to an
 * ObserverRegistry built from the scope's observable, and equality, hashing, retain, release and
 * cancel delegate to the scope.
 */
package app.payment;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;

import java.util.List;

/**
 * reset and setSelected from PaymentOptionView are not defined here, so concrete subclasses
 * provide them.
 */
public abstract class PaymentOptionModel implements PaymentOptionView {
    /**
     * Must stay declared before registry, whose initializer calls createStore and so reads this
     * field.
     */
    private final CallbackScope scope = new CallbackScope();
    private ObserverRegistry registry = new ObserverRegistry(this, createStore());

    /**
     * Only the title can be set through the builder; the list, selection and hidden flag use the
     * setters below.
     */
    public static class PaymentOptionBuilder {
        private final ReleasableScope scope;

        PaymentOptionBuilder(ReleasableScope releasableScope) {
            this.scope = releasableScope;
        }

        public void apply() {
            this.scope.release();
        }

        public PaymentOptionBuilder setTitle(String title) {
            this.scope.put(PaymentMethodPickerProperties.TITLE, title);
            return this;
        }
    }

    PaymentOptionModel() {
    }

    public synchronized ReleasableScope getState() {
        return this.scope.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.scope.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.registry.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Runs applyDefaultValues on a child scope and releases it; returns this so the call can be
     * chained.
     */
    public PaymentOptionModel applyDefaults() {
        ReleasableScope state = getState();
        applyDefaultValues(state);
        state.release();
        return this;
    }

    @Override
    public synchronized void cancel() {
        this.scope.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentOptionModel)) {
            return false;
        }
        PaymentOptionModel paymentOptionModel = (PaymentOptionModel) obj;
        return this.scope.equals(paymentOptionModel.scope);
    }

    public void applyDefaultValues(ReleasableScope releasableScope) {
        // Each default is written only if its key is still null, so values set earlier are kept;
        // the list is what ListAdapter reads from an empty map, and the hidden flag is what
        // BooleanAdapter reads from a map whose "value" entry is FALSE.
        if (releasableScope.getValue(PaymentMethodPickerProperties.PAYMENT_METHODS) == null) {
            releasableScope.put(PaymentMethodPickerProperties.PAYMENT_METHODS, new ListAdapter().read(List.class, MapBuilder.<String, Object>builder().build()));
        }
        if (releasableScope.getValue(PaymentMethodPickerProperties.IS_HIDDEN) == null) {
            releasableScope.put(PaymentMethodPickerProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }
    }

    @Override
    public String getTitle() {
        return getValue(PaymentMethodPickerProperties.TITLE);
    }

    @Override
    public int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(PaymentMethodPickerProperties.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> scopeKey) {
        return this.scope.getValue(scopeKey);
    }

    public PaymentMethodType getPaymentMethodType() {
        return getValue(PaymentMethodPickerProperties.SELECTED_PAYMENT_METHOD);
    }

    public Observable<ScopeContext> createStore() {
        return this.scope.observe();
    }

    /**
     * Writes directly to the scope, so it replaces any default applyDefaults set.
     */
    public void setHidden(Boolean hidden) {
        setValue(PaymentMethodPickerProperties.IS_HIDDEN, hidden);
    }

    public void setPaymentOptions(List<PaymentMethodItem> list) {
        setValue(PaymentMethodPickerProperties.PAYMENT_METHODS, list);
    }

    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        setValue(PaymentMethodPickerProperties.SELECTED_PAYMENT_METHOD, paymentMethodType);
    }

    @Override
    public final void retain() {
        this.scope.retain();
    }

    public PaymentOptionBuilder newBuilder() {
        return new PaymentOptionBuilder(getState());
    }

    @Override
    public List<PaymentMethodItem> getPaymentMethods() {
        return getValue(PaymentMethodPickerProperties.PAYMENT_METHODS);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.scope.observeValue(scopeKey);
    }

    public CompositeCancellable getListener() {
        return this.scope.getDisposables();
    }

    @Override
    public final void release() {
        this.scope.release();
    }

    public <T> void setValue(ScopeKey<T> scopeKey, T value) {
        // putValue writes to the main scope, not to a builder's child scope.
        this.scope.putValue(scopeKey, value);
    }
}
