/*
 * Form view model that holds a drop-down, title label, field type and mandatory and hidden flags
 * in one CallbackScope, keyed by the constants in DropDownGroupProperties. The builder stages
 * values in the child scope returned by getModelData; build writes defaults for the two flags and
 * then releases that scope. Later, setters and setProperty write to the store directly. Observers
 * attach through observeValue, observeChildren or the ObserverRegistry callbacks, and retain,
 * release and cancel pass to the store.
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

import textview.TextModel;

import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class FormModel implements FormState {

  private final CallbackScope store = new CallbackScope();
  private       ObserverRegistry bindingHelper;

  FormModel() {
    // Runs after the store's field initializer, so the observable handed to the registry comes
    // from a store that already exists.
    bindingHelper = new ObserverRegistry(this, createObservable());
  }

  public static FormModel.FormModelBuilder builder() {
    return new FormModel.FormModelBuilder();
  }

  /**
   * Returns whatever DropDownState was stored, such as a DropDownModel; no default is written for
   * it.
   */
  @Override
  public DropDownState getDropDown() {
    return getProperty(DropDownGroupProperties.dropDownProperty);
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

  public static class FormModelBuilder {

    private final FormModel        model;
    private final ReleasableScope values;

    FormModelBuilder() {
      model = new FormModel();
      values = model.getModelData();
    }

    /**
     * applyDefaults must run while the builder still holds values, that is, before release; staged
     * values are left as set.
     */
    public FormModel build() {
      model.applyDefaults(values);
      values.release();
      return model;
    }

    public FormModel.FormModelBuilder withDropDown(DropDownState dropDown) {
      values.put(DropDownGroupProperties.dropDownProperty, dropDown);
      return this;
    }

    public FormModel.FormModelBuilder withTitleLabel(TextModel titleLabel) {
      values.put(DropDownGroupProperties.titleLabelProperty, titleLabel);
      return this;
    }

    public FormModel.FormModelBuilder withFieldType(FieldType fieldType) {
      values.put(DropDownGroupProperties.fieldTypeProperty, fieldType);
      return this;
    }

    public FormModel.FormModelBuilder withIsMandatory(Boolean isMandatory) {
      values.put(DropDownGroupProperties.isMandatoryProperty, isMandatory);
      return this;
    }
  }

  /**
   * Replaces only null values: isMandatory and isHidden are each read by a BooleanAdapter from a
   * map whose "value" is false. For instance, a form built with withIsMandatory(true) keeps true,
   * and one built without it gets the adapter's result. The drop-down, title label and field type
   * stay unset unless the builder supplied them.
   */
  public void applyDefaults(ReleasableScope values) {
    ParameterizedKey<Boolean> isMandatoryKey = DropDownGroupProperties.isMandatoryProperty;
    if (values.getValue(isMandatoryKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder().put("value", false).build();
      values.put(isMandatoryKey,
          new BooleanAdapter()
              .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> isHiddenKey = DropDownGroupProperties.isHiddenProperty;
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
    return getProperty(DropDownGroupProperties.isHiddenProperty);
  }

  /**
   * Beyond identity, equality and the hash are the store's, so they stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FormModel)) return false;
    FormModel that = (FormModel) o;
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

  public void setTitleLabel(TextModel titleLabel) {
    setProperty(DropDownGroupProperties.titleLabelProperty, titleLabel);
  }

  public <T> void setProperty(ScopeKey<T> key, T value) {
    store.putValue(key, value);
  }

  @Override
  public final void retain() {
    store.retain();
  }

  /**
   * Locks on the model; a builder takes this scope once and releases it in build.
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
    return getProperty(DropDownGroupProperties.fieldTypeProperty);
  }

  @Override
  public final void release() {
    store.release();
  }

  @Override
  public TextModel getTitleLabel() {
    return getProperty(DropDownGroupProperties.titleLabelProperty);
  }
}
