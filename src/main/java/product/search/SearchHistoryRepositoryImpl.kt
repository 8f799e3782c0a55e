/*
 * Chooses search history storage by platform. The observed flow is fixed once at construction and
 * shared by every observe call, while save checks the platform on each call.
 */
package product.search

import app.member.ChannelType
import app.search.history.LocalSearchHistory
import app.settings2.SettingsRepository
import app.settings3.SettingsDefaults
import app.store2.EnvironmentBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import searchhistory.SearchHistoryStore

/**
 * Search history repository that operates on [LocalSearchHistory] kept in the
 * device settings on mobile; kiosks keep no history.
 */
internal class SearchHistoryRepositoryImpl(
    private val deviceSettingsRepository: SettingsRepository,
    private val environmentBridge: EnvironmentBridge,
) : SearchHistoryStore {

    /**
     * The platform is read only here for observing, so every observe call returns this same flow
     * instance.
     */
    private val searchHistoryFlow: Flow<LocalSearchHistory> = when (environmentBridge.platform) {
        ChannelType.MOBILE -> deviceSettingsRepository.get(SettingsDefaults.SerializedDefault)
        // On kiosks observers get exactly one empty history and the flow then completes.
        ChannelType.KIOSK -> flowOf(LocalSearchHistory.empty)
    }

    override fun save(searchHistory: LocalSearchHistory) {
        when(environmentBridge.platform) {
            ChannelType.MOBILE -> {
                // Writes under the same SerializedDefault key that searchHistoryFlow reads.
                deviceSettingsRepository.update(SettingsDefaults.SerializedDefault, searchHistory)
            }
            ChannelType.KIOSK -> {
                /*no-op*/
            }
        }
    }

    override fun observe(): Flow<LocalSearchHistory> {
        return searchHistoryFlow
    }
}
