/*
 * Serializable response exposing only a nullable Integer cart id.
 */
package app.response2;

import java.io.Serializable;

public interface CreateCartResponse extends Serializable {
    Integer getCartId();
}
