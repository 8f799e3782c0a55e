/*
 * Serializable contract for objects that expose an Integer identifier through getId.
 */
package app.model;

import java.io.Serializable;

public interface Identifiable extends Serializable {
    Integer getId();
}
