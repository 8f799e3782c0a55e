package notification.push

import android.os.Bundle

interface PushTemplateValues {
    operator fun get(key: String): String?
    fun getBoolean(key: String): Boolean?
    fun getLong(key: String): Long?
    fun getInt(key: String): Int?
    val extras: Bundle

    // Returns the value of a key that must be present
    fun getRequiredString(key: String): String {
        // Both a missing key and a key stored with a null value throw here.
        return get(key) ?: throw IllegalArgumentException("Required push template key $key not found or null")
    }
}
