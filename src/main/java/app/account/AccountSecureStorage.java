package app.account;

import app.model.StringPair;

import java.util.List;

/**
 * Encrypted storage of the login name and password, the refresh token, the loyalty card numbers
 * and other secrets (app.core2.SecureStorage).
 */
public interface AccountSecureStorage {
    /** The stored login name and password; either half may be null. */
    StringPair getCredentials();

    String getDalleLiaNumber();

    String load(String key);

    void clear();

    List<String> getDalleLiaNumbers();

    void putString(String key, String value);

    void setUsername(String username);

    void setDalleLiaNumbers(List<String> cardNumbers);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);
}
