/*
 * Checks one form input string against emptiness, length, regex and custom-predicate rules, and
 * records a message for a failed check. The Builder collects the settings; the private constructor
 * copies them and then has the app scope inject the translator, which length and mandatory
 * failures need. verify handles empty input on its own; any other input goes through the length,
 * pattern and custom checks in that order. All three run even after one fails, and each failing
 * check overwrites errorMessage, so getValue reports the last failing step.
 */
package forms;

import app.di4.AppScope;
import app.di4.ResourceKey;
import app.util2.StringUtils;

import i18n.Translator;

import passwordcheck.CredentialVerifier;

public class ValidatedField implements CredentialVerifier {
    private final int minLength;
    private final int maxLength;
    private final boolean mandatory;
    private final String pattern;
    private final Validator validator;
    /**
     * Shared by the pattern and custom checks; null for fields built without setInvalidMessage.
     */
    private final String invalidMessage;
    /**
     * Holds the builder's mandatory message, not the checked input.
     */
    private final String value;
    /**
     * Never cleared, so after a passing verify it still holds the text of an earlier failure.
     */
    private String errorMessage;

    //injected by ValidatedFieldInjector
    Translator messageSource;

    /**
     * For a mandatory field the configured message is used when it is non-empty, otherwise the
     * translated generic one. Returns false for mandatory and true for optional fields, so empty
     * optional input passes with no message set.
     */
    private boolean validateMandatory() {
        if (mandatory) {
            //mandatory and empty
            if (StringUtils.isNotEmpty(value)) {
                errorMessage = value;
            } else {
                errorMessage = messageSource.translate(ResourceKey.ERROR_FIELD_MANDATORY);
            }
        }
        return !mandatory;
    }

    /**
     * Takes the earlier outcome so a prior failure is kept even when this check passes; a null
     * validator leaves both outcome and message unchanged.
     */
    private boolean validateCustom(String cardNumber, boolean successful) {
        if (validator != null) {
            boolean result = validator.verify(cardNumber);
            if (!result) {
                errorMessage = invalidMessage;
            }
            return (successful && result);
        }
        return successful;
    }

    /**
     * The minimum is tested on the trimmed text and the maximum on the raw text. With min and max
     * both 14, " 1234567890123" (14 chars, 13 trimmed) fails the minimum, so only 14 characters
     * with no surrounding whitespace pass.
     */
    private boolean validateLength(String cardNumber) {
        final int trimmedLength = cardNumber.trim().length();
        final int totalLength = cardNumber.length();
        if (trimmedLength < minLength) {
            errorMessage = messageSource.translate(ResourceKey.ERROR_FIELD_INVALID_MIN_LENGTH, String.valueOf(minLength));
            return false;
        }
        if (totalLength > maxLength) {
            errorMessage = messageSource.translate(ResourceKey.ERROR_FIELD_INVALID_MAX_LENGTH, String.valueOf(maxLength));
            return false;
        }
        return true;
    }

    /**
     * String.matches needs the whole input to match; a null pattern skips the check.
     */
    private boolean validatePattern(String cardNumber, boolean successful) {
        if (pattern != null) {
            boolean result = cardNumber.matches(pattern);
            if (!result) {
                errorMessage = invalidMessage;
            }
            return (successful && result);
        }
        return successful;
    }

    @Override
    public boolean verify(String cardNumber) {
        if (StringUtils.isEmpty2(cardNumber)) {
            return validateMandatory();
        }
        // The pattern and custom steps still run after a length failure, so a pattern failure
        // replaces the length message with invalidMessage.
        boolean successful = validateLength(cardNumber);
        successful = validatePattern(cardNumber, successful);
        successful = validateCustom(cardNumber, successful);
        return successful;
    }

    @Override
    public int getMinimumLength() {
        return maxLength;
    }

    @Override
    public String getValue() {
        return errorMessage;
    }

    private ValidatedField(Builder builder) {
        minLength = builder.minLength;
        maxLength = builder.maxLength;
        mandatory = builder.mandatory;
        pattern = builder.pattern;
        validator = builder.validator;
        value = builder.mandatoryMessage;
        invalidMessage = builder.invalidMessage;

        // Must stay after the field copies; until it runs messageSource is null and translated
        // messages cannot be built.
        AppScope.get2().injectMembers(this);
    }

    public static final class Builder {
        private int minLength;
        private int maxLength;
        private boolean mandatory;
        private String pattern;
        private String mandatoryMessage;
        private String invalidMessage;
        private Validator validator;

        public Builder() {
        }

        public ValidatedField build() {
            return new ValidatedField(this);
        }

        public Builder setInvalidMessage(String val) {
            invalidMessage = val;
            return this;
        }

        public Builder setMandatoryMessage(String val) {
            mandatoryMessage = val;
            return this;
        }

        public Builder setValidator(Validator val) {
            validator = val;
            return this;
        }

        public Builder setMandatory(boolean val) {
            mandatory = val;
            return this;
        }

        public Builder setMaxLength(int val) {
            maxLength = val;
            return this;
        }

        public Builder setMinLength(int val) {
            minLength = val;
            return this;
        }

        public Builder setPattern(String val) {
            pattern = val;
            return this;
        }
    }

    /**
     * Extra predicate run after the pattern check; a false result reports invalidMessage.
     */
    public interface Validator {
        boolean verify(String value);
    }
}
