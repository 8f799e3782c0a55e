package textfield;

/**
 * Defines the type of text field that specifies what the Return key displays in the virtual
 * keyboard.
 */
public enum ReturnKeyType {
  DEFAULT,
  GO,
  SEARCH,
  DONE,
  NEXT
}
