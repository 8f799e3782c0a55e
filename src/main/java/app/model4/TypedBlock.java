/*
 * Typed, serializable block that holds a single text string.
 */
package app.model4;

import java.io.Serializable;

public interface TypedBlock extends Typed, Serializable {
    String getText();
}
