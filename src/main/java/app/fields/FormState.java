/*
 * A form field whose content includes a nested drop-down state.
 */
package app.fields;

public interface FormState extends FormField {

  DropDownState getDropDown();
}
