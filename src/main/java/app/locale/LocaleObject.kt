/*
 * Holds French and English text; a field missing from serialized input becomes null.
 */
package app.locale

import kotlinx.serialization.Serializable

@Serializable
data class LocaleObject(
    val localeFr: String? = null,
    val localeEn: String? = null,
)
