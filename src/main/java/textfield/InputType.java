package textfield;

/**
 * Canonical types for text fields.
 */
public enum InputType {
  DEFAULT,
  PASSWORD,
  PASSWORD_VISIBLE,
  EMAIL,
  EMAIL_USERNAME,
  NUMBER,
  NUMBER_AND_DECIMALS,
  NUMBER_PASSWORD,
  PERSON_NAME,
  TEXT_CAP_WORDS,
  TEXT_ALL_CAPS,
  USERNAME
}
