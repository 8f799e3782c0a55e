/*
 * Holds the empty-cart view's image, title label, free-shipping label, search-products button and
 * hidden flag in a CallbackScope, exposed through EmptyCartView getters. EmptyCartBuilder sets all
 * five into the store from getStore, then build fills the hidden default and releases that store.
 * After build, only the free-shipping label and the hidden flag can be changed, through setters
 * that write straight into the scope. Change callbacks pass through an ObserverRegistry fed by the
 * scope's observe stream.
 */
package app.cart2;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

public class EmptyCart implements EmptyCartView {
  /**
   * The one store for all values. Getters, setters, observers, equality and lifetime calls all go
   * through it.
   */
  private final CallbackScope state = new CallbackScope();

  private ObserverRegistry binder;

  /**
   * Package-private, so builder() is the way in from outside app.cart2. The binder is tied to this
   * instance's state stream from the start.
   */
  EmptyCart() {
    binder = new ObserverRegistry(this, observeState());
  }

  public static EmptyCartBuilder builder() {
    return new EmptyCartBuilder();
  }

  @Override
  public BindableComponent getEmptyCartImage() {
    return getProperty(EmptyCartProperties.emptyCartImage);
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
    return state.observeChildren(list);
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    binder.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    binder.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public TextModel getFreeShippingInformationLabel() {
    return getProperty(EmptyCartProperties.freeShippingInformationLabel);
  }

  @Override
  public TextModel getTitleLabel() {
    return getProperty(EmptyCartProperties.titleLabel);
  }

  // Sets isHidden to false when no value was given.
  public void applyDefaults(ReleasableScope releasableScope) {
    ParameterizedKey parameterizedKey = EmptyCartProperties.hiddenProperty;
    // A flag set explicitly through EmptyCartBuilder.setHidden is kept; only an unset one is
    // filled.
    if (releasableScope.getValue(parameterizedKey) == null) {
      // The raw key lets put take the adapter's result without a compile-time check against
      // Boolean.
      releasableScope.put(parameterizedKey, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
    }
  }

  @Override
  public synchronized void cancel() {
    state.cancel();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof EmptyCart)) {
      return false;
    }
    // Equality depends on the state scopes alone, and hashCode uses the same field, so the binder
    // never affects either.
    return state.equals(((EmptyCart) obj).state);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty(EmptyCartProperties.hiddenProperty);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return state.getValue(key);
  }

  public Observable<ScopeContext> observeState() {
    return state.observe();
  }

  /**
   * Goes through setValue into the main scope, not into the builder's store. The image, title and
   * button have no such setter here.
   */
  public void setFreeShippingInformationLabel(TextModel value) {
    setValue(EmptyCartProperties.freeShippingInformationLabel, value);
  }

  public void setHidden(Boolean value) {
    setValue(EmptyCartProperties.hiddenProperty, value);
  }

  /**
   * Uses putValue on the item's own scope, while builder setters use put on the child store from
   * getStore.
   */
  public <T> void setValue(ScopeKey<T> key, T value) {
    state.putValue(key, value);
  }

  public synchronized ReleasableScope getStore() {
    // Each EmptyCartBuilder calls this once and keeps the result for all its writes.
    return state.getOrCreateChildScope();
  }

  @Override
  public final void retain() {
    state.retain();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return state.observeValue(key);
  }

  @Override
  public RowModel getSearchProductsButton() {
    return getProperty(EmptyCartProperties.searchProductsButton);
  }

  @Override
  public final void release() {
    state.release();
  }

  public static class EmptyCartBuilder {
    private final EmptyCart view;
    private final ReleasableScope store;

    EmptyCartBuilder() {
      EmptyCart v = new EmptyCart();
      this.view = v;
      this.store = v.getStore();
    }

    public EmptyCartBuilder setEmptyCartImage(BindableComponent value) {
      store.put(EmptyCartProperties.emptyCartImage, value);
      return this;
    }

    /**
     * Defaults are applied while the store is still held, before release. Repeated calls return
     * the same instance.
     */
    public EmptyCart build() {
      view.applyDefaults(store);
      store.release();
      return view;
    }

    public EmptyCartBuilder setFreeShippingInformationLabel(TextModel value) {
      store.put(EmptyCartProperties.freeShippingInformationLabel, value);
      return this;
    }

    /**
     * Either true or false given here survives applyDefaults, which only fills a missing value.
     */
    public EmptyCartBuilder setHidden(Boolean value) {
      store.put(EmptyCartProperties.hiddenProperty, value);
      return this;
    }

    public EmptyCartBuilder setSearchProductsButton(RowModel value) {
      store.put(EmptyCartProperties.searchProductsButton, value);
      return this;
    }

    public EmptyCartBuilder setTitleLabel(TextModel value) {
      store.put(EmptyCartProperties.titleLabel, value);
      return this;
    }
  }
}
