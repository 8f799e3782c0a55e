/*
 * Argument checks that throw IllegalArgumentException, each routed through one static
 * ExceptionTransformer that callers can swap process-wide to throw a different runtime exception.
 * The default transformer returns the exception unchanged.
 */
package app.util2;

public final class Preconditions {
  private static class IdentityExceptionTransformer implements Preconditions.ExceptionTransformer {
    @Override public RuntimeException transform(RuntimeException exception) {
      return exception;
    }
  }

  public static interface ExceptionTransformer {
    RuntimeException transform(RuntimeException exception);
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw exceptionTransformer.transform(new IllegalArgumentException("The validated expression is false"));
    }
  }

  public static void checkArgument(boolean expression, String errorMessage) {
    if (!expression) {
      throw exceptionTransformer.transform(new IllegalArgumentException(errorMessage));
    }
  }

  /**
   * The first null's position is appended to the message, e.g. "... at index: 2" for {a, b, null}.
   */
  public static <T> T[] checkNoNullElements(T[] array) {
    return checkNoNullElements(array, "The validated array contains null element");
  }

  public static <T> T[] checkNoNullElements(T[] array, String errorMessage) {
    checkNotNull(array);
    int idx = 0;
    for (T obj : array) {
      if (obj == null) {
        throw exceptionTransformer.transform(new IllegalArgumentException(errorMessage + " at index: " + idx));
      }
      idx++;
    }
    return array;
  }

  public static <T> T checkNotNull(T reference) {
    return checkNotNull(reference, "The validated object is null");
  }

  /**
   * A null reference raises IllegalArgumentException, not NullPointerException; a non-null value
   * is returned so the check can sit inline in an assignment.
   */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw exceptionTransformer.transform(new IllegalArgumentException(errorMessage));
    } else {
      return reference;
    }
  }

  /**
   * Static and unsynchronized, so the change applies to every caller in the JVM; passing null
   * makes any later failing check throw NullPointerException instead.
   */
  public static void setExceptionTransformer(ExceptionTransformer exceptionTransformer) {
    Preconditions.exceptionTransformer = exceptionTransformer;
  }

  private static Preconditions.ExceptionTransformer exceptionTransformer = new Preconditions.IdentityExceptionTransformer();
}
