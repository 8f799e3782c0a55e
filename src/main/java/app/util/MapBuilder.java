/*
 * Fluent builder that collects entries in insertion order.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder<K, V> {

  public static <K, V> MapBuilder<K, V> create() {
    return new MapBuilder<K, V>();
  }

  public static <K, V> MapBuilder<K, V> of(K key, V value) {
    return MapBuilder.<K, V> create().put(key, value);
  }

  public static <K, V> Map<K, V> mapOf(K key, V value) {
    return MapBuilder.<K, V> create().put(key, value).build();
  }

  private final Map<K, V> entries = new LinkedHashMap<K, V>();

  public MapBuilder<K, V> put(K key, V value) {
    entries.put(key, value);
    return this;
  }

  public Map<K, V> build() {
    // Hands out the builder's own map, so a later put on the same builder also changes any map
    // already built.
    return entries;
  }
}
