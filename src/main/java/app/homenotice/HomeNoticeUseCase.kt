package app.homenotice

import kotlinx.coroutines.flow.Flow

/**
 * Null emissions mean hide the tile, not that data is still loading.
 */
interface HomeNoticeUseCase {
    /**
     * Emits [HomeNoticeTileViewData] when a home notice tile should be displayed, or null to hide it.
     *
     * Re-evaluated whenever the home notice data, the user profile or the settings state changes.
     */
    fun observeHomeNoticeTile(): Flow<HomeNoticeTileViewData?>
}
