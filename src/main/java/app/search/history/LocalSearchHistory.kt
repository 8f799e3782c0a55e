/*
 * Holds a serializable list of search history strings, with a shared empty instance.
 */
package app.search.history

import kotlinx.serialization.Serializable

@Serializable
data class LocalSearchHistory(val items: List<String>) {
    companion object {
        val empty: LocalSearchHistory = LocalSearchHistory(emptyList())
    }
}
