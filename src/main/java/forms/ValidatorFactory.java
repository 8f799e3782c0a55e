/*
 * Builds the registration form's validators from one translator. createFieldCheck maps each form
 * field to a ValidatedField whose length limits, pattern, custom rule, mandatory flag and
 * pre-translated messages describe that field; fields with no case get an always-passing check.
 * The other factory methods return lazy ValidationResult objects that capture their arguments and
 * evaluate only when isValid is called, storing a translated message on failure for getValue.
 * Messages for field checks are translated once, when the check is built, so a later locale change
 * does not alter them.
 */
package forms;

import app.model4.BirthDate;
import app.store.ProductDataWrapper;
import app.di4.ResourceKey;
import app.util2.StringUtils;

import i18n.Translator;

import passwordcheck.CheckFactory;
import passwordcheck.CredentialVerifier;
import passwordcheck.FormField;
import passwordcheck.ValidationResult;

import stream.ObjectStream;

public class ValidatorFactory implements CheckFactory {
    private final Translator messageSource;

    public ValidatorFactory(Translator messageSource) {
        this.messageSource = messageSource;
    }

    @Override
    public ValidationResult createFirstNameCheck(String confirmationField, String password) {
        // Passes only when both values are non-empty and equal; an empty or null confirmation
        // fails the same way as a mismatch.
        return new ValidationResult() {
            // Stays null until isValid fails once, and a later success does not clear it.
            private String message;

            @Override
            public boolean isValid() {
                boolean successful = StringUtils.isNotEmpty(confirmationField) && StringUtils.isNotEmpty(password) && confirmationField.equals(password);
                if (!successful) {
                    message = messageSource.translate(ResourceKey.ERROR_PASSWORDS_NOT_IDENTICAL);
                }
                return successful;
            }

            @Override
            public String getValue() {
                return message;
            }
        };
    }

    @Override
    public ValidationResult createLastNameCheck(String emailField, String confirmationField) {
        // The reverse of the equality check: both must be non-empty and must differ, so two
        // identical values fail.
        return new ValidationResult() {
            private String message;
            @Override
            public boolean isValid() {
                boolean successful = StringUtils.isNotEmpty(emailField) && StringUtils.isNotEmpty(confirmationField) && !emailField.equals(confirmationField);
                if (!successful) {
                    message = messageSource.translate(ResourceKey.ERROR_EMAIL_PASSWORD_IDENTICAL);
                }
                return successful;
            }

            @Override
            public String getValue() {
                return message;
            }
        };
    }

    /**
     * Each case sets the limits fed to ValidatedField.verify. A case without setMandatoryMessage
     * that is mandatory falls back to the generic translated mandatory text, and a case without
     * pattern or validator can fail only on length or emptiness.
     */
    @Override
    public CredentialVerifier createFieldCheck(FormField field) {
        switch (field) {
            case EMAIL:
                // Length 8 to 255 plus a single-address pattern; the invalid and mandatory texts
                // are translated now and stored on the field.
                return new ValidatedField.Builder()
                        .setMinLength(8).setMaxLength(255)
                        .setPattern("^[a-zA-Z0-9\\_][\\w\\.-9A-\\\\'\\-]*@[a-zA-Z0-9][\\w\\.-9A-\\\\'\\-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_INVALID_EMAIL))
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_EMAIL_MANDATORY))
                        .setMandatory(true)
                        .build();
            case PASSWORD:
                // The PasswordRuleCheck runs after the length check, so a 7-character password is
                // reported with the password-requirements text because the custom step overwrites
                // the length message.
                return new ValidatedField.Builder()
                        .setMinLength(8).setMaxLength(255)
                        .setValidator(new PasswordRuleCheck())
                        .setInvalidMessage(messageSource.translate(ResourceKey.CREATE_ACCOUNT_PASSWORD_REQUIREMENTS))
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_PASSWORD_MANDATORY))
                        .setMandatory(true)
                        .build();
            case FIRST_NAME:
                // Letters, combining marks, digits, whitespace and a few punctuation marks, 2 to
                // 40 characters.
                return new ValidatedField.Builder()
                        .setMinLength(2).setMaxLength(40)
                        .setPattern("^[\\p{L}\\p{M},\\-_.'’`&\\s\\d]+$")
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_FIRSTNAME_MANDATORY))
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_FIRSTNAME_INVALID))
                        .setMandatory(true)
                        .build();
            case LAST_NAME:
                return new ValidatedField.Builder()
                        .setMinLength(2).setMaxLength(40)
                        .setPattern("^[\\p{L}\\p{M},\\-_.'’`&\\s\\d]+$")
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_LASTNAME_MANDATORY))
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_LASTNAME_INVALID))
                        .setMandatory(true)
                        .build();
            case COMPANY_NAME:
                // No pattern and no messages: empty input passes, and non-empty input is only held
                // to 2 to 40 characters.
                return new ValidatedField.Builder()
                        .setMinLength(2).setMaxLength(40)
                        .setMandatory(false)
                        .build();
            case PHONE_NUMBER_HOME:
                return new ValidatedField.Builder()
                        .setMinLength(2).setMaxLength(40)
                        .setPattern("^[\\d\\s+\\-()]+$")
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_PHONE_HOME_MANDATORY))
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_PHONE_HOME_INVALID))
                        .setMandatory(true)
                        .build();
            // Both fields share one optional check of 2 to 20 characters using the home-phone
            // invalid text.
            case PHONE_NUMBER_OTHER:
            case PHONE_NUMBER_HOME_SHIPPING_ADDRESS:
                return new ValidatedField.Builder()
                        .setMinLength(2)
                        .setMaxLength(20)
                        .setPattern("^[\\d\\s+\\-()]+$")
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_PHONE_HOME_INVALID))
                        .setMandatory(false)
                        .build();
            case ADDRESS_LINE1:
                return new ValidatedField.Builder()
                        .setMinLength(1).setMaxLength(40)
                        .setPattern("^[\\p{L}\\p{M}\"\\[\\],\\-.'’`&\\s\\d]+$")
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_ADDRESS_LINE_1_MANDATORY))
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_ADDRESS_LINE_1_INVALID))
                        .setMandatory(true)
                        .build();
            case ADDRESS_LINE2:
                // Minimum 0 and optional, so empty input passes; non-empty input must still match
                // the same pattern as address line one.
                return new ValidatedField.Builder()
                        .setMinLength(0).setMaxLength(40)
                        .setPattern("^[\\p{L}\\p{M}\"\\[\\],\\-.'’`&\\s\\d]+$")
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_ADDRESS_LINE_1_INVALID))
                        .setMandatory(false)
                        .build();
            case CITY:
                return new ValidatedField.Builder()
                        .setMinLength(1).setMaxLength(40)
                        .setPattern("^[\\p{L}\\p{M}\\s\\-'’]+$")
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_CITY_MANDATORY))
                        .setInvalidMessage(messageSource.translate(ResourceKey.ERROR_CITY_INVALID))
                        .setMandatory(true)
                        .build();
            // Mandatory with no mandatory message, so empty input reports the generic translated
            // mandatory text.
            case FAVORITE_LIST_NAME:
                return new ValidatedField.Builder()
                        .setMinLength(1).setMaxLength(40)
                        .setMandatory(true)
                        .build();
            case FAVORITE_COMMENT:
                return new ValidatedField.Builder()
                        .setMinLength(0).setMaxLength(150)
                        .setMandatory(false)
                        .build();
            case STATE_FREE_TEXT:
                // Mandatory free text with length limits only; any characters are accepted.
                return new ValidatedField.Builder()
                        .setMinLength(1).setMaxLength(30)
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_STATE_MANDATORY))
                        .setMandatory(true)
                        .build();
            case POSTAL_AND_ZIP_CODE:
                return new ValidatedField.Builder()
                        .setMinLength(1).setMaxLength(12)
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_ZIPCODE_MANDATORY))
                        .setMandatory(true)
                        .build();
            case INSPIRE_CARD_NUMBER:
                // Minimum and maximum are both 14, so input must be exactly 14 characters with no
                // leading or trailing whitespace; any characters are accepted.
                return new ValidatedField.Builder()
                        .setMinLength(14).setMaxLength(14)
                        .setMandatoryMessage(messageSource.translate(ResourceKey.ERROR_CARD_NUMBER_MANDATORY))
                        .setMandatory(true)
                        .build();
            default:
                // Optional with limits 0 and Integer.MAX_VALUE and no pattern or validator, so
                // every input passes.
                return new ValidatedField.Builder()
                        .setMinLength(0).setMaxLength(Integer.MAX_VALUE)
                        .build();
        }
    }

    @Override
    public ValidationResult createPhoneCheck(String emailField, String confirmationField) {
        // Passes only when both values are non-empty and equal, reporting a not-identical message
        // otherwise.
        return new ValidationResult() {
            private String message;

            @Override
            public boolean isValid() {
                final boolean successful = StringUtils.isNotEmpty(confirmationField) && StringUtils.isNotEmpty(emailField) && confirmationField.equals(emailField);
                if (!successful) {
                    message = messageSource.translate(ResourceKey.ERROR_EMAILS_NOT_IDENTICAL);
                }
                return successful;
            }

            @Override
            public String getValue() {
                return message;
            }
        };
    }

    @Override
    public ValidationResult createAddressCheck(BirthDate prefix) {
        // The argument must be null or a ProductDataWrapper, since isValid casts it; passing
        // another BirthDate type throws ClassCastException when isValid runs.
        return new ValidationResult() {
            private String message;

            @Override
            public boolean isValid() {
                final ProductDataWrapper wrap = (ProductDataWrapper) prefix;
                // Passes only when the wrapper and its data exist and the data reports an adult.
                boolean successful = wrap != null && wrap.getData() != null && wrap.getData().isAdult();
                if (!successful) {
                    // A missing wrapper or missing data counts as an absent birth date; present
                    // data that is not adult gets the invalid text instead.
                    if (prefix == null || ((ProductDataWrapper) prefix).getData() == null) {
                        message = messageSource.translate(ResourceKey.ERROR_BIRTHDATE_MANDATORY);
                    } else {
                        message = messageSource.translate(ResourceKey.ERROR_BIRTHDATE_INVALID);
                    }
                }
                return successful;
            }

            @Override
            public String getValue() {
                return message;
            }
        };
    }

    /**
     * Counts how many of four lookahead patterns match: a digit, a lowercase letter, an uppercase
     * letter, and a character outside a-z, A-Z and 0-9. At least three are needed, so "abcDEF12"
     * passes with three, while "abcdefgh" fails with one.
     */
    private static class PasswordRuleCheck implements ValidatedField.Validator {
        @Override
        public boolean verify(final String password) {
            //generate an iteration of function for each of the regex rules,
            //filter function and apply to password parameter passed in.
            long count = ObjectStream.of("^(?=.*[0-9]).*$",
                    "^(?=.*[a-z]).*$",
                    "^(?=.*[A-Z]).*$",
                    "^(?=.*[^a-zA-Z0-9]).*$").filter(password::matches).count();

            //if at least 3 rules match, return true
            return count >= 3;
        }
    }
}
