/*
 * Serializable offer with an active flag, a string value and a kind, which is points or
 * multiplier.
 */
package app.model4;

import java.io.Serializable;

public interface OfferRange extends Serializable {
    boolean isActive();

    String value();

    Kind getKind();

    public enum Kind {
        POINTS,
        MULTIPLIER
    }
}
