/*
 * Reports a field's error flag and background-override flag as boxed Booleans.
 */
package app.ui.form;

public interface TextFieldStatus {
    Boolean getHasError();

    Boolean getOverrideBackground();
}
