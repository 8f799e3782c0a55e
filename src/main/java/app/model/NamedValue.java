/*
 * Serializable contract for a keyed, labelled entry with a boxed Double value.
 */
package app.model;

import java.io.Serializable;

public interface NamedValue extends Serializable {
	String getKey();
	String getLabel();
	Double value();
}
