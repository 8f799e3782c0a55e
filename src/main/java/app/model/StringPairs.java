/*
 * Serializable contract exposing two string lists, through keys() and value().
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public abstract interface StringPairs extends Serializable {
    List<String> keys();

    List<String> value();
}
