/*
 * Empty generic serializable class with no fields or methods of its own.
 */
package app.holder;

import java.io.Serializable;

public final class SerializableHolder<T> implements Serializable {
}
