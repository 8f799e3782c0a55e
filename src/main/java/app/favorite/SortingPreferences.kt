/*
 * Saves an Int-list sorting and exposes it as a Flow.
 */
package app.favorite

import kotlinx.coroutines.flow.Flow

interface SortingPreferences {
	fun saveSorting(sorting: List<Int>)
	fun getSorting(): Flow<List<Int>>
}
