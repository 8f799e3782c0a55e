/*
 * Adds a text accessor to the toggle contract that CheckboxModel implements.
 */
package app.fields;

import app.toggle.ToggleState;

public interface CheckboxState extends ToggleState {

  String getCheckboxText();
}
