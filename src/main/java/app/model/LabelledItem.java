/*
 * Serializable contract of three String getters: key, value and description.
 */
package app.model;

import java.io.Serializable;

public interface LabelledItem extends Serializable {

    String getKey();

    String getValue();

    String getDescription();
}
