/*
 * Marker type for scope keys, typed by value and required to be Serializable.
 */
package app.scope;

import java.io.Serializable;

public interface ScopeKey<T> extends Serializable {
}
