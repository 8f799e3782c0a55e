/*
 * Adapts storage.KeyValueStorage to the app.store2.KeyValueStorageBridge interface, forwarding
 * every check, read and removal with its key and default value unchanged.
 */
package app.bridges

import storage.KeyValueStorage

/**
 * The interface is written fully qualified because this class has the same simple name.
 */
class KeyValueStorageBridge(private val keyValueStorage: KeyValueStorage) :
        app.store2.KeyValueStorageBridge {
    override fun contains(key: String): Boolean {
        return keyValueStorage.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return keyValueStorage.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return keyValueStorage.getInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return keyValueStorage.getString(key, defaultValue)
    }

    override fun remove(key: String) {
        keyValueStorage.remove(key)
    }
}
