/*
 * Form-field view model that keeps a checkbox, field type, title label and mandatory and hidden
 * flags in one CallbackScope under FieldProperties keys. The builder stages values in the child
 * scope from getModelData, and build fills the two flags with defaults before releasing that
 * scope. After that, setters and setProperty write to the store directly. Observers attach through
 * observeValue, observeChildren or the ObserverRegistry callbacks, and lifetime calls pass through
 * to the store.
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
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class FieldModel implements FieldState {

  private final CallbackScope store = new CallbackScope();
  private       ObserverRegistry bindingHelper;

  FieldModel() {
    // store is set by its field initializer before this body runs, so createObservable can use it.
    bindingHelper = new ObserverRegistry(this, createObservable());
  }

  public static FieldModel.FieldModelBuilder builder() {
    return new FieldModel.FieldModelBuilder();
  }

  @Override
  public CheckboxState getCheckbox() {
    return getProperty(FieldProperties.CHECKBOX);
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

  public static class FieldModelBuilder {

    private final FieldModel        model;
    private final ReleasableScope values;

    FieldModelBuilder() {
      model = new FieldModel();
      values = model.getModelData();
    }

    /**
     * applyDefaults writes into values and must come before release; the builder has no
     * title-label method, so that key stays unset at this point.
     */
    public FieldModel build() {
      model.applyDefaults(values);
      values.release();
      return model;
    }

    public FieldModel.FieldModelBuilder withCheckbox(CheckboxState checkbox) {
      values.put(FieldProperties.CHECKBOX, checkbox);
      return this;
    }

    public FieldModel.FieldModelBuilder withFieldType(FieldType fieldType) {
      values.put(FieldProperties.FIELD_TYPE, fieldType);
      return this;
    }

    public FieldModel.FieldModelBuilder withIsMandatory(Boolean isMandatory) {
      values.put(FieldProperties.IS_MANDATORY, isMandatory);
      return this;
    }
  }

  /**
   * Only null values are replaced: isMandatory and isHidden are each read by a BooleanAdapter from
   * a map whose "value" is false. For example, withIsMandatory(true) keeps true, while
   * withIsMandatory(null) or no call at all leaves null here and gets the adapter's result. The
   * checkbox, field type and title label get no default.
   */
  public void applyDefaults(ReleasableScope values) {
    ParameterizedKey<Boolean> isMandatoryKey = FieldProperties.IS_MANDATORY;
    if (values.getValue(isMandatoryKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder().put("value", false).build();
      values.put(isMandatoryKey,
          new BooleanAdapter()
              .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> isHiddenKey = FieldProperties.IS_HIDDEN;
    if (values.getValue(isHiddenKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder().put("value", false).build();
      values.put(isHiddenKey,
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
  public Boolean isHidden() {
    return getProperty(FieldProperties.IS_HIDDEN);
  }

  /**
   * Apart from the identity check, equality and the hash both come from the store, so they agree
   * with each other.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldModel)) return false;
    FieldModel that = (FieldModel) o;
    return store.equals(that.store);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return store.getValue(key);
  }

  public Observable<ScopeContext> createObservable() {
    return store.observe();
  }

  public void setCheckbox(CheckboxState checkbox) {
    setProperty(FieldProperties.CHECKBOX, checkbox);
  }

  /**
   * FieldModel has no title-label setter, so TITLE_LABEL is written through this method with that
   * key.
   */
  public <T> void setProperty(ScopeKey<T> key, T value) {
    store.putValue(key, value);
  }

  @Override
  public final void retain() {
    store.retain();
  }

  /**
   * Locks on the model; each builder takes this scope once and releases it in build.
   */
  public synchronized ReleasableScope getModelData() {
    return store.getOrCreateChildScope();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return store.observeValue(key);
  }

  @Override
  public FieldType getFieldType() {
    return getProperty(FieldProperties.FIELD_TYPE);
  }

  @Override
  public TextModel getTitleLabel() {
    return getProperty(FieldProperties.TITLE_LABEL);
  }

  @Override
  public final void release() {
    store.release();
  }
}
