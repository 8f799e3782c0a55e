/*
 * Read side of an adjustments section: an item model with a section title.
 */
package app.cart2;

import item.ItemModel;
import textview.TextModel;

public interface AdjustmentSectionView extends ItemModel {
  TextModel getSectionTitle();
}
