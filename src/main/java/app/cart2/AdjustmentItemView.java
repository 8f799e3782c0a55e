/*
 * Read side of an adjustment row: an item model plus its description label, tag image and
 * reduction value label.
 */
package app.cart2;

import app.ui.properties.BindableComponent;
import textview.TextModel;
import item.ItemModel;

public interface AdjustmentItemView extends ItemModel {
  TextModel getDescriptionLabel();

  BindableComponent getAdjustmentTagImage();

  TextModel getReductionValueLabel();
}
