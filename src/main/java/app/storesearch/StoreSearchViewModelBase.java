/*
 * Keeps the store-search screen's properties in a CallbackScope, keyed by StoreSearchViewModelMeta
 * keys. Getters read the scope and setters write to it. Data-binding callbacks go through an
 * ObserverRegistry on the scope's state stream. Batches of writes go through Builder, which writes
 * into a child scope from getPropertyMap and releases it in build. The scope's disposables are
 * exposed through getDispatcher, which subclasses use for their subscriptions.
 */
package app.storesearch;

import app.addressbook.AddressItemBase;
import app.binding.ObserverRegistry;
import app.data.adapters.ListAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.LabeledFieldModel;
import app.util2.MapBuilder;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class StoreSearchViewModelBase extends StoreSearchViewBase {
  private final CallbackScope scope = new CallbackScope();
  /**
   * Declared after scope because observeState() reads scope while this field is initialized.
   * Reversing the order would pass a null scope.
   */
  private ObserverRegistry registry = new ObserverRegistry(this, observeState());

  StoreSearchViewModelBase() {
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
  public EmptyResultViewModel getEmptyResultViewModel() {
    return getProperty(StoreSearchViewModelMeta.EMPTY_RESULT_VIEW_MODEL);
  }

  @Override
  public RowModel getSearchButton() {
    return getProperty(StoreSearchViewModelMeta.SEARCH_BUTTON);
  }

  @Override
  public TextModel getSearchHeaderTitle() {
    return getProperty(StoreSearchViewModelMeta.SEARCH_HEADER_TITLE);
  }

  @Override
  public TextModel getSearchResultsTitle() {
    return getProperty(StoreSearchViewModelMeta.SEARCH_RESULTS_TITLE);
  }

  @Override
  public LabeledFieldModel getSearchTextField() {
    return getProperty(StoreSearchViewModelMeta.SEARCH_TEXT_FIELD);
  }

  @Override
  public synchronized void cancel() {
    scope.cancel();
  }

  /**
   * Opens a child scope, fills the defaults and releases it; StoreSearchViewModel calls this from
   * its constructor.
   */
  public StoreSearchViewModelBase initDefaults() {
    ReleasableScope context = getPropertyMap();
    applyDefaultResults(context);
    context.release();
    return this;
  }

  /**
   * Writes only when STORE_RESULT_LIST is unset, using a list that ListAdapter reads from an empty
   * spec.
   */
  public void applyDefaultResults(ReleasableScope context) {
    if (context.getValue(StoreSearchViewModelMeta.STORE_RESULT_LIST) == null) {
      Map spec = MapBuilder.builder().build();
      context.put(StoreSearchViewModelMeta.STORE_RESULT_LIST, new ListAdapter().read(List.class, spec));
    }
  }

  @Override
  public ItemModel getLoadingIndicator() {
    return getProperty(StoreSearchViewModelMeta.LOADING_INDICATOR);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return scope.getValue(key);
  }

  /**
   * Hashes the scope alone, in line with equals.
   */
  @Override
  public int hashCode() {
    return scope.hashCode();
  }

  public Observable<ScopeContext> observeState() {
    return scope.observe();
  }

  @Override
  public String getTitle() {
    return getProperty(StoreSearchViewModelMeta.TITLE);
  }

  /**
   * Two instances are equal exactly when their scopes are equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof StoreSearchViewModelBase)) {
      return false;
    }

    StoreSearchViewModelBase that = (StoreSearchViewModelBase) obj;
    return this.scope.equals(that.scope);
  }

  public void setSearchResultsTitle(TextModel title) {
    setProperty(StoreSearchViewModelMeta.SEARCH_RESULTS_TITLE, title);
  }

  public void setStoreResultList(List<AddressItemBase> list) {
    setProperty(StoreSearchViewModelMeta.STORE_RESULT_LIST, list);
  }

  /**
   * Each call takes the child scope from getPropertyMap, and only the builder's build releases it.
   */
  public StoreSearchViewModelBase.Builder builder() {
    return new StoreSearchViewModelBase.Builder(getPropertyMap());
  }

  /**
   * StoreSearchViewModel passes this to doOnEachState for its geocoding and store-list
   * subscriptions.
   */
  public CompositeCancellable getDispatcher() {
    return scope.getDisposables();
  }

  public <T> void setProperty(ScopeKey<T> key, T value) {
    scope.putValue(key, value);
  }

  public synchronized ReleasableScope getPropertyMap() {
    return scope.getOrCreateChildScope();
  }

  @Override
  public final void retain() {
    scope.retain();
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
   * Setters return the builder for chaining. build returns nothing, unlike
   * EmptyResultViewModelImpl.Builder.
   */
  public static class Builder {
    private final ReleasableScope context;

    Builder(ReleasableScope context) {
      this.context = context;
    }

    /**
     * Releases the child scope that all the setters wrote into.
     */
    public void build() {
      context.release();
    }

    public StoreSearchViewModelBase.Builder setEmptyResultViewModel(EmptyResultViewModel emptyResultViewModel) {
      context.put(StoreSearchViewModelMeta.EMPTY_RESULT_VIEW_MODEL, emptyResultViewModel);
      return this;
    }

    public StoreSearchViewModelBase.Builder setLoadingIndicator(ItemModel loadingIndicator) {
      context.put(StoreSearchViewModelMeta.LOADING_INDICATOR, loadingIndicator);
      return this;
    }

    public StoreSearchViewModelBase.Builder setSearchButton(RowModel searchButton) {
      context.put(StoreSearchViewModelMeta.SEARCH_BUTTON, searchButton);
      return this;
    }

    public StoreSearchViewModelBase.Builder setSearchHeaderTitle(TextModel searchHeaderTitle) {
      context.put(StoreSearchViewModelMeta.SEARCH_HEADER_TITLE, searchHeaderTitle);
      return this;
    }

    public StoreSearchViewModelBase.Builder setSearchResultsTitle(TextModel searchResultsTitle) {
      context.put(StoreSearchViewModelMeta.SEARCH_RESULTS_TITLE, searchResultsTitle);
      return this;
    }

    public StoreSearchViewModelBase.Builder setSearchTextField(LabeledFieldModel searchTextField) {
      context.put(StoreSearchViewModelMeta.SEARCH_TEXT_FIELD, searchTextField);
      return this;
    }

    public StoreSearchViewModelBase.Builder setStoreResultList(List<AddressItemBase> storeResultList) {
      context.put(StoreSearchViewModelMeta.STORE_RESULT_LIST, storeResultList);
      return this;
    }

    public StoreSearchViewModelBase.Builder setTitle(String title) {
      context.put(StoreSearchViewModelMeta.TITLE, title);
      return this;
    }
  }
}
