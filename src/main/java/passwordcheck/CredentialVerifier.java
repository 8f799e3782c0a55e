/*
 * Checks a credential string and exposes a minimum length and a value.
 */
package passwordcheck;

public interface CredentialVerifier {

    boolean verify(String credential);

    int getMinimumLength();

    String getValue();
}
