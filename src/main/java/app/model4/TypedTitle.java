/*
 * Typed, serializable item that carries only a title.
 */
package app.model4;

import java.io.Serializable;

public interface TypedTitle extends Serializable, Typed {
    String getTitle();
}
