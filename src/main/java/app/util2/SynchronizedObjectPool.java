/*
 * ObjectPool variant that serializes concurrent pop calls on a private lock object.
 */
package app.util2;

public class SynchronizedObjectPool<T> extends ObjectPool<T>
{
  public SynchronizedObjectPool(int maxSize)
  {
    super(maxSize);
  }

  public T pop()
  {
    synchronized (lock)
    {
      return super.pop();
    }
  }

  private final Object lock = new Object();
}
