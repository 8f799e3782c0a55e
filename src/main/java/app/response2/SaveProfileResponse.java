/*
 * Serializable response exposing only a nullable Integer id.
 */
package app.response2;

import java.io.Serializable;

public interface SaveProfileResponse extends Serializable {
    Integer getId();
}
