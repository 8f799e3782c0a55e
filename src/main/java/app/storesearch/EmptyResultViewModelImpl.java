/*
 * Keeps the empty-search-result item's properties in a CallbackScope, keyed by
 * EmptyResultViewModelMeta keys. Getters read the scope and setters write to it. Data-binding
 * callbacks go through an ObserverRegistry built on the scope's state stream. Builder writes the
 * initial values into a child scope from getPropertyMap, adds a hidden=false default when no
 * hidden value was given, and then releases that child scope. Equality and hash code follow the
 * scope alone.
 */
package app.storesearch;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class EmptyResultViewModelImpl implements EmptyResultViewModel {
  /**
   * The only store of property values; every getter, setter and observer goes through it.
   */
  private final CallbackScope scope = new CallbackScope();
  /**
   * Declared after scope because its initializer calls observeState(), which reads scope. Java
   * runs field initializers in order, so swapping the two lines would hand a null scope to
   * observeState.
   */
  private ObserverRegistry registry = new ObserverRegistry(this, observeState());

  EmptyResultViewModelImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BindableComponent getEmptySearchResultImage() {
    return getProperty(EmptyResultViewModelMeta.EMPTY_SEARCH_RESULT_IMAGE);
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
    return scope.observeChildren(list);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    registry.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    registry.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public TextModel getTitleLabel() {
    return getProperty(EmptyResultViewModelMeta.TITLE_LABEL);
  }

  /**
   * Fills IS_HIDDEN only when the context has no value yet, so a value set through
   * Builder.setHidden wins. The default is read through BooleanAdapter from a spec whose "value"
   * is false.
   */
  public void applyDefaults(ReleasableScope context) {
    if (context.getValue(EmptyResultViewModelMeta.IS_HIDDEN) == null) {
      Map spec = MapBuilder.builder()
        .put("value", Boolean.FALSE)
        .build();
      context.put(EmptyResultViewModelMeta.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, spec));
    }
  }

  @Override
  public synchronized void cancel() {
    scope.cancel();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof EmptyResultViewModelImpl)) {
      return false;
    }

    EmptyResultViewModelImpl that = (EmptyResultViewModelImpl) obj;
    // Two instances are equal exactly when their scopes are equal, which matches hashCode.
    return this.scope.equals(that.scope);
  }

  @Override
  public int hashCode() {
    return scope.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty(EmptyResultViewModelMeta.IS_HIDDEN);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return scope.getValue(key);
  }

  public Observable<ScopeContext> observeState() {
    return scope.observe();
  }

  @Override
  public TextModel getSubtitleLabel() {
    return getProperty(EmptyResultViewModelMeta.SUBTITLE_LABEL);
  }

  public void setHidden(Boolean hidden) {
    setProperty(EmptyResultViewModelMeta.IS_HIDDEN, hidden);
  }

  public void setSubtitleLabel(TextModel subtitle) {
    setProperty(EmptyResultViewModelMeta.SUBTITLE_LABEL, subtitle);
  }

  public void setTitleLabel(TextModel title) {
    setProperty(EmptyResultViewModelMeta.TITLE_LABEL, title);
  }

  public <T> void setProperty(ScopeKey<T> key, T value) {
    scope.putValue(key, value);
  }

  @Override
  public final void retain() {
    scope.retain();
  }

  /**
   * Builder writes through the child scope returned here and releases it in build.
   */
  public synchronized ReleasableScope getPropertyMap() {
    return scope.getOrCreateChildScope();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return scope.observeValue(key);
  }

  @Override
  public final void release() {
    scope.release();
  }

  /**
   * Creates the view model up front and writes every setter's value into its property map until
   * build.
   */
  public static class Builder {
    private final EmptyResultViewModelImpl viewModel = new EmptyResultViewModelImpl();
    private final ReleasableScope context = viewModel.getPropertyMap();

    Builder() {
    }

    /**
     * Defaults are applied to the same child scope before it is released, so they are written
     * together with the explicit values.
     */
    public EmptyResultViewModelImpl build() {
      viewModel.applyDefaults(context);
      context.release();
      return viewModel;
    }

    public Builder setEmptySearchResultImage(BindableComponent image) {
      context.put(EmptyResultViewModelMeta.EMPTY_SEARCH_RESULT_IMAGE, image);
      return this;
    }

    public Builder setHidden(Boolean isHidden) {
      context.put(EmptyResultViewModelMeta.IS_HIDDEN, isHidden);
      return this;
    }

    public Builder setSubtitleLabel(TextModel subtitle) {
      context.put(EmptyResultViewModelMeta.SUBTITLE_LABEL, subtitle);
      return this;
    }
  }
}
