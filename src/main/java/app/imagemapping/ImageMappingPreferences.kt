package app.imagemapping

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences file that older versions of the app wrote (named preferenceName), read value by
 * value so that each can be removed once taken over. Those versions' cipher isn't known here, so
 * secureKey and encryptKeys are kept only to name the file's origin, and values are read as stored.
 */
class ImageMappingPreferences(
    context: Context,
    preferenceName: String,
    secureKey: String,
    encryptKeys: Boolean,
) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    /** Null when the key is missing. */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
