package storage;

import java.util.Set;

/**
 * Persistent key-value settings of the app (backed by SharedPreferences on the device). Each
 * getter returns the given default when the key holds nothing.
 */
public interface KeyValueStorage {
    boolean contains(String key);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    void putStringSet(String key, Set<String> value);

    void remove(String key);
}
