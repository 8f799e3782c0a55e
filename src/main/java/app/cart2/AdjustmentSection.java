/*
 * Holds an adjustments section (a title, a list of adjustment item views and a hidden flag) in a
 * CallbackScope. Change callbacks are routed through an ObserverRegistry fed by the scope's
 * observe stream. Initial values go through AdjustmentSectionBuilder into the store from getStore,
 * and build sets the hidden default and releases that store. After build, setSectionTitle,
 * setAdjustmentsList and setHidden each write a single value straight into the scope via setValue.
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
import app.util2.MapBuilder;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

public class AdjustmentSection implements AdjustmentSectionView {
  /**
   * Every read, write, observer and lifetime call goes through this one scope.
   */
  private final CallbackScope state = new CallbackScope();

  private ObserverRegistry binder;

  /**
   * Package-private, so builder() is the entry point from outside app.cart2. The registry is bound
   * to this section's state stream from the start.
   */
  AdjustmentSection() {
    binder = new ObserverRegistry(this, observeState());
  }

  public static AdjustmentSectionBuilder builder() {
    return new AdjustmentSectionBuilder();
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
    return state.observeChildren(list);
  }

  @Override
  public TextModel getSectionTitle() {
    return getProperty(AdjustmentSectionProperties.sectionTitle);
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
    ParameterizedKey parameterizedKey = AdjustmentSectionProperties.hiddenProperty;
    // The builder here has setHidden, so a value given there, true or false, passes this check
    // unchanged. Only an unset flag gets the default.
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
    if (!(obj instanceof AdjustmentSection)) {
      return false;
    }
    // Two sections are equal exactly when their state scopes are equal. The binder plays no part,
    // and hashCode reads the same field.
    return state.equals(((AdjustmentSection) obj).state);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty(AdjustmentSectionProperties.hiddenProperty);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return state.getValue(key);
  }

  public Observable<ScopeContext> observeState() {
    return state.observe();
  }

  public void setAdjustmentsList(List<AdjustmentItemView> list) {
    setValue(AdjustmentSectionProperties.adjustmentsList, list);
  }

  public void setHidden(Boolean value) {
    setValue(AdjustmentSectionProperties.hiddenProperty, value);
  }

  public void setSectionTitle(TextModel value) {
    setValue(AdjustmentSectionProperties.sectionTitle, value);
  }

  /**
   * Writes into the section's own scope with putValue, whereas the builder's setters put into the
   * child store from getStore. The three public setters above use this path after build.
   */
  public <T> void setValue(ScopeKey<T> key, T value) {
    state.putValue(key, value);
  }

  @Override
  public final void retain() {
    state.retain();
  }

  public synchronized ReleasableScope getStore() {
    // Called once by the builder constructor, which keeps the returned store for all its setters.
    return state.getOrCreateChildScope();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return state.observeValue(key);
  }

  @Override
  public final void release() {
    state.release();
  }

  public static class AdjustmentSectionBuilder {
    private final AdjustmentSection view;
    private final ReleasableScope store;

    AdjustmentSectionBuilder() {
      AdjustmentSection v = new AdjustmentSection();
      this.view = v;
      this.store = v.getStore();
    }

    public AdjustmentSectionBuilder setAdjustmentsList(List<AdjustmentItemView> value) {
      store.put(AdjustmentSectionProperties.adjustmentsList, value);
      return this;
    }

    /**
     * applyDefaults must come before release so that the default lands in the store the setters
     * wrote to. Each call returns the same section instance.
     */
    public AdjustmentSection build() {
      view.applyDefaults(store);
      store.release();
      return view;
    }

    public AdjustmentSectionBuilder setHidden(Boolean value) {
      store.put(AdjustmentSectionProperties.hiddenProperty, value);
      return this;
    }

    public AdjustmentSectionBuilder setSectionTitle(TextModel value) {
      store.put(AdjustmentSectionProperties.sectionTitle, value);
      return this;
    }
  }
}
