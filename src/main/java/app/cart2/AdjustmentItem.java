/*
 * Holds the display values of one adjustment row (a tag image, a description label, a reduction
 * value label and a hidden flag) in a CallbackScope and exposes them through AdjustmentItemView
 * getters. Values are written only through AdjustmentItemBuilder. Its setters put into the store
 * that getStore returns, and build fills in the hidden default and then releases that store.
 * Property-change callbacks go through an ObserverRegistry fed by the scope's observe stream.
 * Retain, release and cancel are passed straight to the scope.
 */
package app.cart2;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ParameterizedKey;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import java.util.List;
import reactive3.Observable;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class AdjustmentItem implements AdjustmentItemView {
  /**
   * The single holder of every property value. Getters, observers, equality and the lifetime calls
   * all delegate to it.
   */
  private final CallbackScope state = new CallbackScope();

  private ObserverRegistry binder;

  /**
   * Package-private, so code outside app.cart2 gets instances through builder(). The registry is
   * created here, before any callback can be added, and is bound to this item's state stream.
   */
  AdjustmentItem() {
    binder = new ObserverRegistry(this, observeState());
  }

  public static AdjustmentItemBuilder builder() {
    return new AdjustmentItemBuilder();
  }

  @Override
  public TextModel getDescriptionLabel() {
    return getProperty(AdjustmentItemProperties.descriptionLabel);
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

  // Sets isHidden to false when no value was given.
  public void applyDefaults(ReleasableScope releasableScope) {
    ParameterizedKey parameterizedKey = AdjustmentItemProperties.hiddenProperty;
    // A value already put into the store before build is kept, because only a missing one is
    // replaced.
    if (releasableScope.getValue(parameterizedKey) == null) {
      // The key is held as a raw ParameterizedKey, so put accepts the adapter's result without a
      // compile-time type check against Boolean.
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
    if (!(obj instanceof AdjustmentItem)) {
      return false;
    }
    // Equality ignores the binder and depends only on the two state scopes. hashCode below reads
    // the same field.
    return state.equals(((AdjustmentItem) obj).state);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty(AdjustmentItemProperties.hiddenProperty);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return state.getValue(key);
  }

  public Observable<ScopeContext> observeState() {
    return state.observe();
  }

  /**
   * Each builder takes this scope once, in its constructor, and writes all of its values into it.
   */
  public synchronized ReleasableScope getStore() {
    return state.getOrCreateChildScope();
  }

  @Override
  public BindableComponent getAdjustmentTagImage() {
    return getProperty(AdjustmentItemProperties.adjustmentTagImage);
  }

  @Override
  public TextModel getReductionValueLabel() {
    return getProperty(AdjustmentItemProperties.reductionValueLabel);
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
  public final void release() {
    state.release();
  }

  public static class AdjustmentItemBuilder {
    private final AdjustmentItem view;
    /**
     * Captured once so that every setter and build work on the same store.
     */
    private final ReleasableScope store;

    AdjustmentItemBuilder() {
      AdjustmentItem v = new AdjustmentItem();
      this.view = v;
      this.store = v.getStore();
    }

    public AdjustmentItemBuilder setAdjustmentTagImage(BindableComponent value) {
      store.put(AdjustmentItemProperties.adjustmentTagImage, value);
      return this;
    }

    /**
     * applyDefaults runs before release, so the hidden default is written into the store the
     * setters used while it is still held. The builder offers no setHidden, so the flag here comes
     * only from applyDefaults.
     */
    public AdjustmentItem build() {
      view.applyDefaults(store);
      store.release();
      return view;
    }

    public AdjustmentItemBuilder setDescriptionLabel(TextModel value) {
      store.put(AdjustmentItemProperties.descriptionLabel, value);
      return this;
    }

    public AdjustmentItemBuilder setReductionValueLabel(TextModel value) {
      store.put(AdjustmentItemProperties.reductionValueLabel, value);
      return this;
    }
  }
}
