/*
 * Keeps the sorting, a list of Ints, in device settings under EmptyIntListDefault.
 */
package app.favorite

import app.settings2.SettingsRepository
import app.settings3.SettingsDefaults
import kotlinx.coroutines.flow.Flow

internal class DeviceSortingPreferences(
	private val deviceSettingsRepository: SettingsRepository,
) : SortingPreferences {
	/**
	 * Looked up once at construction, so each getSorting call returns this same Flow.
	 */
	private val sorting = deviceSettingsRepository.get(SettingsDefaults.EmptyIntListDefault)

	override fun saveSorting(sorting: List<Int>) {
		deviceSettingsRepository.update(SettingsDefaults.EmptyIntListDefault, sorting)
	}

	override fun getSorting(): Flow<List<Int>> = sorting
}
