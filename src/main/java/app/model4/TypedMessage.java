/*
 * Typed, serializable message made of a title and a body.
 */
package app.model4;

import java.io.Serializable;

public interface TypedMessage extends Serializable, Typed {
    String getTitle();

    String getBody();
}
