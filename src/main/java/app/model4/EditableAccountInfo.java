/*
 * Adds to AccountInfo setters for the language, names, email, phone, zip code, preferred language
 * and birth date, a consent update that takes a flag and a value, and a factory for BirthDate
 * values built from year, month and day.
 */
package app.model4;

import user.profile.Language;

public interface EditableAccountInfo extends AccountInfo {
    void setLanguage(Language language);

    BirthDate createBirthDate(int year, int month, int day);

    void updateConsent(Boolean accepted, String value);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setEmail(String email);

    void setPhone(String phone);

    void setZipCode(String zipCode);

    void setPreferredLanguage(Language language);

    void setBirthDate(BirthDate birthDate);
}
