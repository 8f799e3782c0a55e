/*
 * Adds getting and setting of the on flag to PropertyHolder; ToggleModel implements it.
 */
package app.toggle;

import app.ui.holder.PropertyHolder;

public interface ToggleState extends PropertyHolder {
    void setOn(Boolean value);

    Boolean getOn();
}
