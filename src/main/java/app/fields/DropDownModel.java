/*
 * Drop-down view model that keeps its title, option list, selected option, background image,
 * change action and three flags in one CallbackScope under DropDownProperties keys. The builder
 * stages values in the child scope from getModelData. build then writes defaults for the option
 * list, the empty-selection flag and the enabled and hidden flags before releasing that scope.
 * After construction, setters write straight to the store, and data-binding callbacks go through
 * the ObserverRegistry built over store.observe(). retain, release and cancel are passed on to the
 * store.
 */
package app.fields;

import app.click.ClickAction;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.images.ImageSource;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class DropDownModel implements DropDownState {

  private final CallbackScope store = new CallbackScope();
  private       ObserverRegistry bindingHelper;

  DropDownModel() {
    // Field initializers run first, so store is ready when createObservable is called here.
    bindingHelper = new ObserverRegistry(this, createObservable());
  }

  public static DropDownModel.DropDownModelBuilder builder() {
    return new DropDownModel.DropDownModelBuilder();
  }

  /**
   * After build this holds the builder's list or, if none was given, the list the ListAdapter
   * read; setDropDownOptions replaces it.
   */
  @Override
  public List<DropDownOption> getDropDownOptions() {
    return getProperty(DropDownProperties.DROP_DOWN_OPTIONS);
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> params) {
    return store.observeChildren(params);
  }

  @Override
  public ClickAction getOnSelectedOptionChanged() {
    return getProperty(DropDownProperties.ON_SELECTED_OPTION_CHANGED);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    bindingHelper.removeOnPropertyChangedCallback(callback);
  }

  /**
   * Data-binding callbacks are handed to the registry built in the constructor over the store's
   * observable.
   */
  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    bindingHelper.addOnPropertyChangedCallback(callback);
  }

  public static class DropDownModelBuilder {

    private final DropDownModel        model;
    private final ReleasableScope values;

    DropDownModelBuilder() {
      model = new DropDownModel();
      values = model.getModelData();
    }

    /**
     * applyDefaults writes into values, so it has to run before values.release(); values set
     * through the with-methods are kept.
     */
    public DropDownModel build() {
      model.applyDefaults(values);
      values.release();
      return model;
    }

    public DropDownModel.DropDownModelBuilder withTitle(String title) {
      values.put(DropDownProperties.TITLE, title);
      return this;
    }

    public DropDownModel.DropDownModelBuilder withDropDownOptions(List<DropDownOption> options) {
      values.put(DropDownProperties.DROP_DOWN_OPTIONS, options);
      return this;
    }

    public DropDownModel.DropDownModelBuilder withSelectedOption(DropDownOption option) {
      values.put(DropDownProperties.SELECTED_OPTION, option);
      return this;
    }

    public DropDownModel.DropDownModelBuilder withOnSelectedOptionChanged(ClickAction action) {
      values.put(DropDownProperties.ON_SELECTED_OPTION_CHANGED, action);
      return this;
    }

    public DropDownModel.DropDownModelBuilder withBackgroundImage(ImageSource backgroundImage) {
      values.put(DropDownProperties.BACKGROUND_IMAGE, backgroundImage);
      return this;
    }
  }

  /**
   * Each default is written only where the staged value is null. The option list is read by a
   * ListAdapter from an empty map. The double cast through Class<?> is needed because Java has no
   * class literal for List<DropDownOption>. The flags use a BooleanAdapter over a one-entry map:
   * allowsEmptySelection and isHidden are read from false, isEnabled from true. The title,
   * selected option, image and action get no default.
   */
  public void applyDefaults(ReleasableScope values) {
    ParameterizedKey<List<DropDownOption>> dropDownOptions = DropDownProperties.DROP_DOWN_OPTIONS;
    if (values.getValue(dropDownOptions) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder().build();
      values.put(dropDownOptions,
          new ListAdapter()
              .read((Class<? extends List<DropDownOption>>) (Class<?>) List.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> allowsEmptySelection = DropDownProperties.ALLOWS_EMPTY_SELECTION;
    if (values.getValue(allowsEmptySelection) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder()
              .put("value", false)
              .build();
      values.put(allowsEmptySelection,
              new BooleanAdapter()
                      .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> isEnabledKey = DropDownProperties.IS_ENABLED;
    if (values.getValue(isEnabledKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder().put("value", true).build();
      values.put(isEnabledKey,
              new BooleanAdapter()
                      .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }

    ParameterizedKey<Boolean> isHiddenKey = DropDownProperties.IS_HIDDEN;
    if (values.getValue(isHiddenKey) == null) {
      Map<String, Object> adapterInfo = MapBuilder.<String, Object>builder().put("value", false).build();
      values.put(isHiddenKey,
              new BooleanAdapter()
                      .read((Class<? extends Boolean>) Boolean.class, adapterInfo)
      );
    }
  }

  /**
   * cancel and getModelData lock on the model instance; the other store calls here take no lock.
   */
  @Override
  public synchronized void cancel() {
    store.cancel();
  }

  /**
   * Beyond the identity check, equality and the hash both come from the store, which keeps them
   * consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DropDownModel)) return false;
    DropDownModel that = (DropDownModel) o;
    return store.equals(that.store);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public Boolean isEnabled() {
    return getProperty(DropDownProperties.IS_ENABLED);
  }

  @Override
  public Boolean isHidden() {
    return getProperty(DropDownProperties.IS_HIDDEN);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return store.getValue(key);
  }

  @Override
  public ImageSource getBackgroundImage() {
    return getProperty(DropDownProperties.BACKGROUND_IMAGE);
  }

  public Observable<ScopeContext> createObservable() {
    return store.observe();
  }

  @Override
  public DropDownOption getSelectedOption() {
    return getProperty(DropDownProperties.SELECTED_OPTION);
  }

  public void setBackgroundImage(ImageSource backgroundImage) {
    setProperty(DropDownProperties.BACKGROUND_IMAGE, backgroundImage);
  }

  public void setDropDownOptions(List<DropDownOption> dropDownOptions1) {
    setProperty(DropDownProperties.DROP_DOWN_OPTIONS, dropDownOptions1);
  }

  public void setEnabled(Boolean aBoolean) {
    setProperty(DropDownProperties.IS_ENABLED, aBoolean);
  }

  /**
   * Writes the store directly with no check against getDropDownOptions, so any option, or null, is
   * accepted.
   */
  @Override
  public void setSelectedOption(DropDownOption selectedOption) {
    setProperty(DropDownProperties.SELECTED_OPTION, selectedOption);
  }

  public void setHidden(Boolean isHidden) {
    setProperty(DropDownProperties.IS_HIDDEN, isHidden);
  }

  @Override
  public final void retain() {
    store.retain();
  }

  /**
   * The value is typed by the key's parameter and goes to the store itself, not to a builder's
   * child scope.
   */
  public <T> void setProperty(ScopeKey<T> key, T value) {
    store.putValue(key, value);
  }

  /**
   * Locks on the model; the builder takes this scope once and releases it in build.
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
