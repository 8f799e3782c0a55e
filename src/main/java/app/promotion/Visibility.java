/*
 * Exposes one boolean: whether something is visible to the client.
 */
package app.promotion;

import java.io.Serializable;

public interface Visibility extends Serializable {
    boolean isClientVisible();
}
