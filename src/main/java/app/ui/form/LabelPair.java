/*
 * Item model contract that exposes a title label and a value label.
 */
package app.ui.form;

import item.ItemModel;
import textview.TextModel;

public interface LabelPair extends ItemModel {
  TextModel getTitleLabel();
  TextModel getValueLabel();
}
