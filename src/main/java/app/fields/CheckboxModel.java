/*
 * Checkbox view model that keeps its text, on, enabled and hidden values in one CallbackScope and
 * reads and writes them by typed keys from CheckboxProperties. Instances come from the builder,
 * which takes the child scope from getModelData and stages values in it. build then fills any
 * unset flag with a default and releases that scope. After that, setters write straight into the
 * store, and observers attach through observeValue, observeChildren or the data-binding callbacks
 * held by an ObserverRegistry. retain, release and cancel are passed on to the store.
 */
package app.fields;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class CheckboxModel implements CheckboxState {

  private final CallbackScope store = new CallbackScope();
  private       ObserverRegistry bindingHelper;

  /**
   * Package-private, so code outside app.fields gets instances only through builder().
   */
  CheckboxModel() {
    // Field initializers run before this body, so store already exists when createObservable is
    // called to feed the registry.
    bindingHelper = new ObserverRegistry(this, createObservable());
  }

  public static CheckboxModel.CheckboxModelBuilder builder() {
    return new CheckboxModel.CheckboxModelBuilder();
  }

  @Override
  public String getCheckboxText() {
    return getProperty(CheckboxProperties.CHECKBOX_TEXT);
  }

  public static class CheckboxModelBuilder {

    private final CheckboxModel        model;
    private final ReleasableScope values;

    CheckboxModelBuilder() {
      model = new CheckboxModel();
      // Every with-method writes into this child scope, not into the store itself.
      values = model.getModelData();
    }

    public CheckboxModel build() {
      // Defaults are written into values, so this has to run before values.release(); a value
      // given through a with-method is never overwritten.
      model.applyDefaults(values);
      values.release();
      return model;
    }

    public CheckboxModel.CheckboxModelBuilder withCheckboxText(String checkboxText) {
      values.put(CheckboxProperties.CHECKBOX_TEXT, checkboxText);
      return this;
    }

    public CheckboxModel.CheckboxModelBuilder withIsOn(Boolean isOn) {
      values.put(CheckboxProperties.IS_ON, isOn);
      return this;
    }
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> params) {
    return store.observeChildren(params);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    bindingHelper.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    bindingHelper.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void setOn(Boolean o) {
    setProperty(CheckboxProperties.IS_ON, o);
  }

  /**
   * Only keys whose value is null get a default, so an explicit withIsOn(null) counts as unset.
   * Each default is read by a BooleanAdapter from a one-entry map. For example, a builder that
   * never calls withIsOn leaves IS_ON null here, so the adapter reads it from a map whose "value"
   * is false, while IS_ENABLED is read from true. The text key gets no default.
   */
  public void applyDefaults(ReleasableScope values) {
    ParameterizedKey<Boolean> isOnKey = CheckboxProperties.IS_ON;
    if (values.getValue(isOnKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder()
                                                  .put("value", false)
                                                  .build();
      values.put(
          isOnKey,
          new BooleanAdapter()
              .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> isEnabledKey = CheckboxProperties.IS_ENABLED;
    if (values.getValue(isEnabledKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder()
                                                  .put("value", true)
                                                  .build();
      values.put(
          isEnabledKey,
          new BooleanAdapter()
              .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> isHiddenKey = CheckboxProperties.IS_HIDDEN;
    if (values.getValue(isHiddenKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder()
                                                  .put("value", false)
                                                  .build();
      values.put(
          isHiddenKey,
          new BooleanAdapter()
              .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }
  }

  @Override
  public synchronized void cancel() {
    store.cancel();
  }

  @Override
  public Boolean getOn() {
    return getProperty(CheckboxProperties.IS_ON);
  }

  /**
   * Apart from the identity shortcut, equality and the hash both come from the store, so the two
   * methods stay consistent with each other.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CheckboxModel)) return false;
    CheckboxModel that = (CheckboxModel) o;
    return store.equals(that.store);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public Boolean isEnabled() {
    return getProperty(CheckboxProperties.IS_ENABLED);
  }

  @Override
  public Boolean isHidden() {
    return getProperty(CheckboxProperties.IS_HIDDEN);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return store.getValue(key);
  }

  public Observable<ScopeContext> createObservable() {
    return store.observe();
  }

  public void setCheckboxText(String checkboxText) {
    setProperty(CheckboxProperties.CHECKBOX_TEXT, checkboxText);
  }

  public void setEnabled(Boolean aBoolean) {
    setProperty(CheckboxProperties.IS_ENABLED, aBoolean);
  }

  public void setHidden(Boolean isHidden) {
    setProperty(CheckboxProperties.IS_HIDDEN, isHidden);
  }

  /**
   * Writes go to the store itself, unlike the builder, which stages values in a child scope; the
   * value is typed only by the key's generic parameter.
   */
  public <T> void setProperty(ScopeKey<T> key, T value) {
    store.putValue(key, value);
  }

  @Override
  public final void retain() {
    store.retain();
  }

  /**
   * Locks on the model; each builder calls this once and holds the returned scope until build
   * releases it.
   */
  public synchronized ReleasableScope getModelData() {
    return store.getOrCreateChildScope();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return store.observeValue(key);
  }

  @Override
  public final void release() {
    store.release();
  }
}
