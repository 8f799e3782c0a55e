/*
 * Lets a provider be handed out before its target exists: get forwards to a delegate that
 * setDelegate installs once. Calling get before that, or calling setDelegate a second time, throws
 * IllegalStateException.
 */
package app.di3;

/**
 * {@link Provider} that forwards to a delegate which is set exactly once after construction.
 */
public final class DelegateFactory<T> implements Provider<T> {
  private Provider<T> delegate;

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  public static <T> void setDelegate(Provider<T> delegateFactory, Provider<T> delegate) {
    // The cast is unchecked, so the first argument must really be a DelegateFactory.
    doSetDelegate((DelegateFactory<T>) delegateFactory, delegate);
  }

  private static <T> void doSetDelegate(DelegateFactory<T> delegateFactory, Provider<T> delegate) {
    Preconditions.requireInstance(delegate);
    if (delegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    delegateFactory.delegate = delegate;
  }
}
