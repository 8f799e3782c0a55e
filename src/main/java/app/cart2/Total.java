/*
 * Holds the checkout total bar (a label pair for the total, a loading indicator, a next button and
 * a hidden flag) in a CallbackScope behind TotalView getters. TotalBuilder writes initial values
 * into the store from getStore, and build adds the hidden default and releases that store. After
 * build, setTotalInfo and setHidden change values directly in the scope through setValue. Change
 * callbacks flow through an ObserverRegistry fed by the scope's observe stream.
 */
package app.cart2;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import app.util2.MapBuilder;
import item.ItemModel;
import java.util.List;
import reactive3.Observable;

public class Total implements TotalView {
  /**
   * The single scope behind every getter, setter, observer and lifetime call.
   */
  private final CallbackScope state = new CallbackScope();

  private ObserverRegistry binder;

  /**
   * Package-private, so instances outside app.cart2 come from builder(). The registry watches this
   * instance's state stream.
   */
  Total() {
    binder = new ObserverRegistry(this, observeState());
  }

  public static TotalBuilder builder() {
    return new TotalBuilder();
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
    ParameterizedKey parameterizedKey = TotalProperties.hiddenProperty;
    // Keeps any flag set through TotalBuilder.setHidden; only a missing flag receives the default.
    if (releasableScope.getValue(parameterizedKey) == null) {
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
    if (!(obj instanceof Total)) {
      return false;
    }
    // Only the state scopes are compared, and hashCode reads the same field, so the binder has no
    // effect on equality.
    return state.equals(((Total) obj).state);
  }

  @Override
  public LabelPair getTotalInfo() {
    return getProperty(TotalProperties.totalInfo);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty(TotalProperties.hiddenProperty);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return state.getValue(key);
  }

  public Observable<ScopeContext> observeState() {
    return state.observe();
  }

  public void setHidden(Boolean value) {
    setValue(TotalProperties.hiddenProperty, value);
  }

  /**
   * Updates the total after build through the main scope. The loading indicator and next button
   * have no such setter here.
   */
  public void setTotalInfo(LabelPair value) {
    setValue(TotalProperties.totalInfo, value);
  }

  /**
   * Writes with putValue on this scope, whereas builder setters put into the child store that
   * getStore returns.
   */
  public <T> void setValue(ScopeKey<T> key, T value) {
    state.putValue(key, value);
  }

  @Override
  public ItemModel getTotalLoadingIndicator() {
    return getProperty(TotalProperties.totalLoadingIndicator);
  }

  public synchronized ReleasableScope getStore() {
    // Called once per TotalBuilder, which keeps the store for all its setters.
    return state.getOrCreateChildScope();
  }

  @Override
  public ActionButtonModel getNextButton() {
    return getProperty(TotalProperties.nextButton);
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

  public static class TotalBuilder {
    private final Total view;
    private final ReleasableScope store;

    TotalBuilder() {
      Total v = new Total();
      this.view = v;
      this.store = v.getStore();
    }

    /**
     * applyDefaults must run before release so the default joins the builder's values in the same
     * store. Each call returns the same instance.
     */
    public Total build() {
      view.applyDefaults(store);
      store.release();
      return view;
    }

    /**
     * An explicit true or false set here is left alone by applyDefaults.
     */
    public TotalBuilder setHidden(Boolean value) {
      store.put(TotalProperties.hiddenProperty, value);
      return this;
    }

    public TotalBuilder setNextButton(ActionButtonModel value) {
      store.put(TotalProperties.nextButton, value);
      return this;
    }

    public TotalBuilder setTotalInfo(LabelPair value) {
      store.put(TotalProperties.totalInfo, value);
      return this;
    }

    public TotalBuilder setTotalLoadingIndicator(ItemModel value) {
      store.put(TotalProperties.totalLoadingIndicator, value);
      return this;
    }
  }
}
