/*
 * Read-only view of the empty-search-result item: an image plus title and subtitle texts.
 */
package app.storesearch;

import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public interface EmptyResultViewModel extends ItemModel {

  BindableComponent getEmptySearchResultImage();

  TextModel getTitleLabel();

  TextModel getSubtitleLabel();
}
