/*
 * Declares the store-search view model's property keys. Each key carries the property name, getter
 * and setter names and value type, and the full key list goes to BaseItem.
 */
package app.storesearch;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.form.LabeledFieldModel;
import app.row.RowModel;
import app.addressbook.AddressItemBase;
import app.model4.ErrorType;
import item.ItemModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StoreSearchViewModelMeta extends BaseItem<StoreSearchViewModelBase> {
  public static final ParameterizedKey<TextModel> SEARCH_HEADER_TITLE =
      new ParameterizedKey<>("searchHeaderTitle", "getSearchHeaderTitle", "setSearchHeaderTitle", TextModel.class);
  public static final ParameterizedKey<LabeledFieldModel> SEARCH_TEXT_FIELD =
      new ParameterizedKey<>("searchTextField", "getSearchTextField", "setSearchTextField", LabeledFieldModel.class);
  public static final ParameterizedKey<RowModel> SEARCH_BUTTON =
      new ParameterizedKey<>("searchButton", "getSearchButton", "setSearchButton", RowModel.class);
  public static final ParameterizedKey<TextModel> SEARCH_RESULTS_TITLE =
      new ParameterizedKey<>("searchResultsTitle", "getSearchResultsTitle", "setSearchResultsTitle", TextModel.class);
  public static final ParameterizedKey<ItemModel> LOADING_INDICATOR =
      new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
  public static final ParameterizedKey<EmptyResultViewModel> EMPTY_RESULT_VIEW_MODEL =
      new ParameterizedKey<>("emptyResultViewModel", "getEmptyResultViewModel", "setEmptyResultViewModel", EmptyResultViewModel.class);
  /**
   * Declared with raw List.class, so the key's type token carries no element type.
   */
  public static final ParameterizedKey<List<AddressItemBase>> STORE_RESULT_LIST =
      new ParameterizedKey<>("storeResultList", "getStoreResultList", "setStoreResultList", List.class);
  public static final ParameterizedKey<String> TITLE =
      new ParameterizedKey<>("title", "title", "setTitle", String.class);
  public static final ParameterizedKey<ErrorType> MESSAGE_VIEW_DATA =
      new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
  /**
   * Unmodifiable list of all nine keys. A new key must be added here as well for BaseItem to
   * receive it.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          SEARCH_HEADER_TITLE,
          SEARCH_TEXT_FIELD,
          SEARCH_BUTTON,
          SEARCH_RESULTS_TITLE,
          LOADING_INDICATOR,
          EMPTY_RESULT_VIEW_MODEL,
          STORE_RESULT_LIST,
          TITLE,
          MESSAGE_VIEW_DATA
      )
  );

  /**
   * Both flags are passed unchanged to BaseItem along with the key list.
   */
  public StoreSearchViewModelMeta(StoreSearchViewModelBase item, boolean includeHidden,
                                  boolean skipHidden) {
    super(item, includeHidden, skipHidden, ALL_PROPERTIES);
  }
}
