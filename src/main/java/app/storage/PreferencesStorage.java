/*
 * Maps each KeyValueStorage call straight onto one SharedPreferences: reads return the stored
 * value or the caller's default, and each write opens its own editor, changes one key and applies
 * it.
 */
package app.storage;

import android.content.SharedPreferences;

import java.util.Set;

import storage.KeyValueStorage;

/**
 * KeyValueStorage over one SharedPreferences file; writes are applied asynchronously.
 */
public class PreferencesStorage implements KeyValueStorage {
    private final SharedPreferences prefs;

    public PreferencesStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // following read sees the change but a process death before the write can lose it.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // A key stored under another type makes this getter throw ClassCastException instead of
        // returning the default.
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    @Override
    public void remove(String key) {
        // Removing an absent key changes nothing; afterwards contains is false and every getter
        // returns its default.
        prefs.edit().remove(key).apply();
    }
}
