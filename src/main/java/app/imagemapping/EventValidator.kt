package app.imagemapping

import logging.Logger

/**
 * Warns about analytics events that Firebase would refuse or cut: names and parameter keys must
 * start with a letter, hold only letters, digits and underscores, and be at most 40 characters.
 */
object EventValidator {
    private const val TAG = "EventValidator"
    private const val MAX_NAME_LENGTH = 40
    private val NAME_PATTERN = Regex("[A-Za-z][A-Za-z0-9_]*")

    @JvmStatic
    fun validate(event: String, properties: Map<String, Any?>?) {
        checkName("event", event)
        properties?.keys?.forEach { checkName("parameter of $event", it) }
    }

    private fun checkName(kind: String, name: String) {
        if (!NAME_PATTERN.matches(name)) {
            Logger.warn(TAG, "Invalid $kind name: $name")
        } else if (name.length > MAX_NAME_LENGTH) {
            Logger.warn(TAG, "The $kind name $name is longer than $MAX_NAME_LENGTH characters and gets cut")
        }
    }
}
