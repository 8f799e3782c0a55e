/*
 * Serializable contract for values with a code, a label and an int id.
 */
package app.model4;

import java.io.Serializable;

public interface Identifiable extends Serializable {
    String getCode();
    String getLabel();
    int getId();
}
