/*
 * Factory of form checks: name, phone and address checks give a ValidationResult, while the field
 * check gives a CredentialVerifier.
 */
package passwordcheck;

import app.model4.BirthDate;

public interface CheckFactory {

    ValidationResult createFirstNameCheck(String firstName, String targetEncoding);

    ValidationResult createLastNameCheck(String lastName, String targetEncoding);

    CredentialVerifier createFieldCheck(FormField field);

    ValidationResult createPhoneCheck(String phoneNumber, String locale);

    ValidationResult createAddressCheck(BirthDate address);
}
