/*
 * Adapts Android SharedPreferences to ListenablePrefs. Reads check contains first so a missing key
 * yields null. Writes go through a fresh editor, finished by commit or apply according to the
 * constructor flag. Observers register a change listener that re-reads the key and calls back only
 * when the value differs from the last one seen. The returned ListenerSubscription unregisters
 * that listener.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences

class SharedPrefsStore @JvmOverloads constructor(
    private val delegate: SharedPreferences,
    private val commit: Boolean = false
) : ListenablePrefs {

    override fun getBooleanOrNull(key: String): Boolean? {
        // The contains check is needed because getBoolean's default of false cannot be told apart
        // from a stored false.
        return if (delegate.contains(key)) {
            delegate.getBoolean(key, false)
        } else {
            null
        }
    }

    override fun getStringOrNull(key: String): String? {
        return if (delegate.contains(key)) {
            delegate.getString(key, "")
        } else {
            null
        }
    }

    override fun observeString(
        key: String,
        callback: (String?) -> Unit,
    ): Subscription = listen(key) { callback.invoke(getStringOrNull(key)) }

    override fun observeBoolean(key: String, callback: (Boolean?) -> Unit): Subscription =
        listen(key) { callback.invoke(getBooleanOrNull(key)) }

    override fun getString(key: String, defaultValue: String): String {
        return delegate.getString(key, defaultValue) ?: defaultValue
    }

    @SuppressLint("CommitPrefEdits")
    override fun putBoolean(key: String, value: Boolean) {
        delegate.edit()
            .putBoolean(key, value)
            .apply { if (commit) commit() else apply() }
    }

    @SuppressLint("CommitPrefEdits")
    override fun putString(key: String, value: String) {
        delegate.edit()
            .putString(key, value)
            .apply { if (commit) commit() else apply() }
    }

    @SuppressLint("CommitPrefEdits")
    override fun remove(key: String) {
        delegate.edit()
            .remove(key)
            .apply { if (commit) commit() else apply() }
    }

    private fun listen(key: String, callback: () -> Unit): Subscription {
        var prevValue = delegate.all[key]

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                val current = delegate.all[key]
                // Compares against the last value seen, e.g. prev "a" and now "b" fires the
                // callback and stores "b"; a removal makes current null, so the callback runs and
                // receives null.
                if (prevValue != current) {
                    callback.invoke()
                    prevValue = current
                }
            }
        }

        delegate.registerOnSharedPreferenceChangeListener(listener)
        return ListenerSubscription(delegate, listener)
    }

    class ListenerSubscription(
        private val preferences: SharedPreferences,
        private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
    ) : Subscription {
        override fun deactivate() {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
