/*
 * Serializable read-only view of a name, a text and an Integer value.
 */
package app.model;

import java.io.Serializable;

public interface Portrait extends Serializable {

    String getText();

    String name();

    Integer value();
}
