/*
 * Declares a key-value storage contract with typed reads that take caller-supplied defaults, plus
 * presence checks and removal.
 */
package app.store2

interface KeyValueStorageBridge {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getString(key: String, defaultValue: String?): String?
    fun getInt(key: String, defaultValue: Int): Int
    fun contains(key: String): Boolean
    fun remove(key: String)
}
