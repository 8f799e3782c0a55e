/*
 * Typed, serializable card details: code, name, label, brand, number, expiry, holder and a type
 * string.
 */
package app.model4;

import java.io.Serializable;

public interface TypedCard extends Serializable, Typed {
    String getCode();

    String getName();

    String getLabel();

    String getBrand();

    String getCardNumber();

    String getExpiry();

    String getHolder();

    String getType();
}
