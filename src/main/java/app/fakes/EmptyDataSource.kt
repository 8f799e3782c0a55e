/*
 * Home notice source whose flow always emits a single null tile and then completes.
 */
package app.fakes

import app.homenotice.HomeNoticeTileViewData
import app.homenotice.HomeNoticeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class EmptyDataSource : HomeNoticeUseCase {
    override fun observeHomeNoticeTile(): Flow<HomeNoticeTileViewData?> {
        return flowOf(null)
    }

}
