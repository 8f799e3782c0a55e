/*
 * Only isRegistered and isNewsletterSubscribed return primitives; every other getter returns an
 * object and so may return null. Language and communication language are separate values, each
 * with its own getter and setter.
 */
package app.model4;

import java.io.Serializable;

import user.profile.Language;

/**
 * Profile fields that the account forms read and edit.
 */
public interface EditableUserProfile extends Serializable {
    void setCommunicationLanguage(Language language);
    String getLastName();
    String getPostalCode();
    String getCommunicationEmail();
    /**
     * Takes day, month and year as separate ints, in that order.
     */
    BirthDate createBirthDate(int d, int m, int y);
    void setNewsletterSubscription(Boolean subscribeNewsletter, String emailAddressBelowAdded);
    String getFirstName();
    boolean isRegistered();
    void setLastName(String lastName);
    void setFirstName(String firstName);
    BirthDate getBirthDate();
    void setPassword(String password);
    void setPostalCode(String postalCode);
    Language getLanguage();
    void setEmail(String email);
    void setAbcEmail(String abcEmail);
    boolean isNewsletterSubscribed();
    Language getCommunicationLanguage();
    void setLanguage(Language language);
    void setBirthDate(BirthDate dateOfBirth);
    String getEmail();
}
