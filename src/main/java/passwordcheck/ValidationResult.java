/*
 * Result of a check: whether it passed, and a string value.
 */
package passwordcheck;

public interface ValidationResult {

    boolean isValid();

    String getValue();
}
