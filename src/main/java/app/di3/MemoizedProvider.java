package app.di3;

/**
 * {@link Provider} implementation that memoizes the result returned from another {@code Provider}.
 */
public final class MemoizedProvider<T> implements Provider<T> {
  /**
   * Sentinel distinct from any provided value, so even a null result is cached.
   */
  private static final Object UNSET = new Object();

  private volatile Provider<T> provider;
  private volatile Object value = UNSET;

  private MemoizedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // Fast path reads the volatile once; only callers that see UNSET take the lock.
    Object result = value;
    if (result == UNSET) {
      result = resolve();
    }
    return (T) result;
  }

  private synchronized Object resolve() {
    Object result = value;
    // Rechecked under the lock so concurrent first calls run the provider only once.
    if (result == UNSET) {
      result = provider.get();
      // If provider.get() re-entered and stored a value, checkValue requires the same instance.
      value = checkValue(value, result);

      // Null out the reference to the provider. We are never going to need it again, so we can make
      // it eligible for GC.
      provider = null;
    }
    return result;
  }

  /** Returns a memoizing provider wrapping {@code delegate}. */
  public static <T> Provider<T> of(Provider<T> delegate) {
    Preconditions.requireInstance(delegate);
    // Wrapping is idempotent: an already memoizing provider is returned unchanged.
    return (delegate instanceof MemoizedProvider) ? delegate : new MemoizedProvider<T>(delegate);
  }

  private static Object checkValue(Object oldValue, Object newValue) {
    if (oldValue == UNSET) {
      return newValue;
    } else if (oldValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + oldValue
              + " & "
              + newValue
              + ". This is likely due to a "
              + "circular dependency.");
    } else {
      return newValue;
    }
  }
}
