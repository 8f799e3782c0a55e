/*
 * Serializable wrapper exposing a list of string values.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public interface ValueList extends Serializable {
    List<String> getValues();
}
