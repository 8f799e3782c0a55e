/*
 * Read access to the four values sent in a card tokenization form post.
 */
package callelia.token;

public interface TokenizationRequestData {
    String getNumber();

    String getCvd();

    String getExpiry();

    String getProfileId();
}
