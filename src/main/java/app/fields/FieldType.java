/*
 * Lists the four kinds a form field can report through getFieldType.
 */
package app.fields;

public enum FieldType {
    TEXT_VIEW,
    DROP_DOWN,
    SEPARATOR,
    CHECKBOX
}
