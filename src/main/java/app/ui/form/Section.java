/*
 * Item model contract with a title and a list of text buttons.
 */
package app.ui.form;

import item.ItemModel;
import java.util.List;
import textview.TextModel;

public interface Section extends ItemModel {
  TextModel getTitle();
  List<TextButtonModel> getSections();
}
