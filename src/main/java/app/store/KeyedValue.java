/*
 * Pairs a string key with SearchSection metadata. Equality, hash code and toString all use the key
 * alone, so two instances with the same key but different metadata count as equal in sets and
 * maps. The key must be non-null for equals and hashCode.
 */
package app.store;

import java.io.Serializable;

import app.model4.SearchSection;

public class KeyedValue extends RegisteredSerializable implements Serializable {

  private final String key;
  private final SearchSection metadata;

  public KeyedValue(String key, SearchSection metadata) {
    this.key = key;
    this.metadata = metadata;
  }

  public String getKey() {
    return key;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    KeyedValue keyedValue = (KeyedValue) o;
    return key.equals(keyedValue.key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return getKey();
  }
}
