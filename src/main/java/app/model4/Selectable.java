/*
 * Serializable option with a value, a name and a selected flag.
 */
package app.model4;

import java.io.Serializable;

public interface Selectable extends Serializable {
    String value();
    String getName();
    boolean isSelected();
}
