/*
 * Unchecked exception for rethrowing a cause, with or without a message, where a checked exception
 * can't propagate.
 */
package app.util2;

public class WrappedException extends RuntimeException {
  public WrappedException(Throwable cause) {
    super(cause);
  }

  public WrappedException(String message, Throwable cause) {
    super(message, cause);
  }

  public WrappedException(String message) {
    super(message);
  }
}
