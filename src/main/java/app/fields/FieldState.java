/*
 * A form field that also exposes a nested checkbox state.
 */
package app.fields;

public interface FieldState extends FormField {

  CheckboxState getCheckbox();
}
