/*
 * Empty serializable marker interface with no members.
 */
package app.model4;

import java.io.Serializable;

public interface Marker extends Serializable {
}
