/*
 * Read-only view of a card tokenization request: number, expiry month, expiry year and cvd, all as
 * strings.
 */
package app.norterex;

public interface TokenizationRequestBody {

    String getCvd();

    String getExpiryMonth();

    String getExpiryYear();

    String getNumber();
}
