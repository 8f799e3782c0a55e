/*
 * Serializable contract for values exposing name(), a title and a subtitle.
 */
package app.model4;

import java.io.Serializable;

public interface Described extends Serializable {
    String name();
    String getSubtitle();
    String getTitle();
}
