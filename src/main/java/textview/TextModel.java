/*
 * Item model that exposes a text string and a DelayProvider used as the text color.
 */
package textview;

import item.ItemModel;

import delay.DelayProvider;

public interface TextModel extends ItemModel {
    String getText();

    DelayProvider getTextColor();
}
