/*
 * Key-value settings contract with nullable reads, defaulted string reads, and boolean or string
 * writes plus removal.
 */
package app.prefs

interface Preferences {
    fun getBooleanOrNull(key: String): Boolean?
    fun getStringOrNull(key: String): String?

    fun getString(key: String, defaultValue: String): String
    fun putBoolean(key: String, value: Boolean)
    fun putString(key: String, value: String)
    fun remove(key: String)
}
