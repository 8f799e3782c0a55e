/*
 * Adds no members beyond FormField; DropDownFieldImpl implements it.
 */
package app.fields;

public interface DropDownField extends FormField {
}
