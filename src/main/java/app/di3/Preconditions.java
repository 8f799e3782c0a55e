package app.di3;

/**
 * Static null checks used by the providers.
 */
public final class Preconditions {

  /**
   * Ensures that a required instance has been set.
   *
   * @param t the instance to check
   * @param clazz the type named in the error message
   * @throws IllegalStateException if {@code t} is null
   */
  public static <T> void requireSet(T t, Class<T> clazz) {
    if (t == null) {
      // getCanonicalName is null for anonymous and local classes, giving "null must be set".
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   *
   * @param reference an object reference
   * @return the non-null reference that was validated
   * @throws NullPointerException if {@code reference} is null
   */
  public static <T> T requireInstance(T reference) {
    if (reference == null) {
      // No message is attached; callers get a bare NullPointerException.
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * Checks that a provided result is not null.
   *
   * @param result result
   * @return the non-null result that was validated
   */
  public static <T> T nonNullResult(T result) {
    // Unlike requireInstance, the message names the @Provides contract that was broken.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

}
