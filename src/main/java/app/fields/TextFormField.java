/*
 * Adds a LabeledFieldModel accessor on top of the FormField contract.
 */
package app.fields;

import app.ui.form.LabeledFieldModel;

public interface TextFormField extends FormField {
    LabeledFieldModel getTextField();
}
