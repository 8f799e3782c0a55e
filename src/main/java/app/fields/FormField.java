/*
 * Fields expose a field type and a title label on top of ItemModel.
 */
package app.fields;

import item.ItemModel;
import textview.TextModel;

public interface FormField extends ItemModel {
    FieldType getFieldType();

    TextModel getTitleLabel();
}
