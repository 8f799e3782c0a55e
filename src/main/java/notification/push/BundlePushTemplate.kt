/*
 * Typed getters parse the string returned by get, so keys stored in the Bundle as non-String types
 * read as null.
 */
package notification.push

import android.os.Bundle

// Reads push template values from a Bundle
class BundlePushTemplate(
    override val extras: Bundle,
    val actionName: String?,
) : PushTemplateValues {
    override operator fun get(key: String): String? = extras.getString(key)

    /**
     * String.toBoolean gives true only for "true" in any letter case. Any other present value
     * gives false, and an absent key gives null.
     */
    override fun getBoolean(key: String): Boolean? = get(key)?.toBoolean()

    override fun getLong(key: String): Long? = get(key)?.toLongOrNull()

    override fun getInt(key: String): Int? = get(key)?.toIntOrNull()
}
