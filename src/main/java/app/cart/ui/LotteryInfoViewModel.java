/*
 * Holds a lottery notice's title, subtitle and hidden flag in a CallbackScope and exposes them as
 * item model getters. Instances come only from the builder. It creates the view model and takes
 * its child store, lets the caller put values, then on build fills the hidden default and releases
 * the store before returning the view model. CartItemViewModel builds one on each bind.
 */
package app.cart.ui;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class LotteryInfoViewModel extends LotteryInfoBase {
    private final CallbackScope props = new CallbackScope();
    /**
     * Declared after props, because its initializer calls createProps, which reads props.
     */
    private ObserverRegistry propsBinder = new ObserverRegistry(this, createProps());

    /**
     * Package-private, so outside code goes through newBuilder.
     */
    LotteryInfoViewModel() {
    }

    public static LotteryInfoViewModel.LotteryInfoViewModelBuilder newBuilder() {
        return new LotteryInfoViewModel.LotteryInfoViewModelBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> subprops) {
        return props.observeChildren(subprops);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        propsBinder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        propsBinder.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public TextModel getTitleLabel() {
        return getProperty(LotteryInfoProperties.titleLabelProperty);
    }

    /**
     * Stores false only when no hidden value is present. withHidden(true) therefore survives
     * build, while a builder that never called withHidden ends with false.
     */
    public void applyHiddenDefault(ReleasableScope store) {
        if (store.getValue(LotteryInfoProperties.hiddenProperty) == null) {
            Map data = MapBuilder.builder()
                    .put("value", false)
                    .build();
            Boolean value = new BooleanAdapter().read(Boolean.class, data);
            store.put(LotteryInfoProperties.hiddenProperty, value);
        }
    }

    @Override
    public synchronized void cancel() {
        props.cancel();
    }

    /**
     * Equality and hashCode both delegate to the property scope, which keeps them consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LotteryInfoViewModel)) {
            return false;
        }
        LotteryInfoViewModel other = (LotteryInfoViewModel)obj;
        return props.equals(other.props);
    }

    @Override
    public int hashCode() {
        return props.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(LotteryInfoProperties.hiddenProperty);
    }

    /**
     * getTitleLabel, getSubtitleLabel and isHidden all read through here.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return props.getValue(key);
    }

    public Observable<ScopeContext> createProps() {
        return props.observe();
    }

    @Override
    public TextModel getSubtitleLabel() {
        return getProperty(LotteryInfoProperties.subtitleLabelProperty);
    }

    /**
     * Synchronized, so two threads obtaining the store are serialized; the builder calls it once,
     * in its constructor.
     */
    public synchronized ReleasableScope getStore() {
        return props.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        props.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return props.observeValue(key);
    }

    @Override
    public final void release() {
        props.release();
    }

    /**
     * Owns one view model and its store from construction, and every with call writes into that
     * store.
     */
    public static class LotteryInfoViewModelBuilder {
        private final LotteryInfoViewModel viewModel;
        private final ReleasableScope store;

        LotteryInfoViewModelBuilder() {
            this.viewModel = new LotteryInfoViewModel();
            this.store = viewModel.getStore();
        }

        /**
         * The hidden default is applied before the store is released, so it joins the same batch
         * as the caller's values.
         */
        public LotteryInfoViewModel build() {
            viewModel.applyHiddenDefault(store);
            store.release();
            return viewModel;
        }

        public LotteryInfoViewModel.LotteryInfoViewModelBuilder withHidden(Boolean value) {
            this.store.put(LotteryInfoProperties.hiddenProperty, value);
            return this;
        }

        public LotteryInfoViewModel.LotteryInfoViewModelBuilder withSubtitleLabel(TextModel value) {
            this.store.put(LotteryInfoProperties.subtitleLabelProperty, value);
            return this;
        }

        public LotteryInfoViewModel.LotteryInfoViewModelBuilder withTitleLabel(TextModel value) {
            this.store.put(LotteryInfoProperties.titleLabelProperty, value);
            return this;
        }
    }
}
