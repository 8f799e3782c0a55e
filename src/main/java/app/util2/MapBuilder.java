/*
 * Fluent builder that collects entries in insertion order and hands out a read-only view of them.
 */
package app.util2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder<K, V> {
  public static <K, V> MapBuilder<K, V> builder() {
    return new MapBuilder<>();
  }

  public static <K, V> Map<K, V> of(K key, V value) {
    return MapBuilder.<K, V>builder().put(key, value).build();
  }

  private final Map<K, V> entries = new LinkedHashMap<>();

  public MapBuilder<K, V> put(K key, V value) {
    // A repeated key overwrites the value but keeps the key's first position in the order.
    entries.put(key, value);
    return this;
  }

  public Map<K, V> build() {
    // The view is backed by the builder's map, so later put calls on the same builder still show
    // through it.
    return Collections.unmodifiableMap(entries);
  }
}
