/*
 * Carries the key, the expected type name and the original cast failure for error reporting.
 */
package app.settings3

class SharedPreferencesTypeMismatchException(
    key: String,
    expectedType: String,
    cause: Throwable,
) : Exception(
    "SharedPreferences type mismatch for key '$key' - expected $expectedType but found different type. Clearing corrupted value.",
    cause,
)
