package app.model4;

import java.io.Serializable;

import user.profile.Language;

/**
 * Serializable account details, with two separate language getters.
 */
public interface AccountInfo extends Serializable {
    String getFirstName();

    String getLastName();

    String getEmail();

    String getPhone();

    String getZipCode();

    Language getLanguage();

    boolean isSubscribed();

    BirthDate getBirthDate();

    Language getPreferredLanguage();

    boolean isVerified();
}
