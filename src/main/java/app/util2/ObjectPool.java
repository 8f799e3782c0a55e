/*
 * Array-backed pool with a fixed capacity set at construction; pop hands items out last-in,
 * first-out.
 */
package app.util2;

public class ObjectPool<T> {
  public ObjectPool(int maxSize) {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }

    items = new Object[maxSize];
  }

  public T pop() {
    if (size > 0) {
      final int removeIndex = size - 1;

      // Clearing the slot drops the pool's reference to the handed-out item; an empty pool returns
      // null instead.
      T item = (T)items[removeIndex];
      items[removeIndex] = null;
      size--;

      return item;
    }
    else {
      return null;
    }
  }

  private int size;
  private final Object[] items;
}
