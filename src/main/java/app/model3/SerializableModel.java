/*
 * Marker interface with no members; implementing it makes a model Serializable.
 */
package app.model3;

import java.io.Serializable;

public interface SerializableModel extends Serializable {
}
