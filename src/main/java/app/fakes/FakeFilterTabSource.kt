/*
 * Tab source that always answers with exactly one "all" tab, which carries the caller's base
 * criteria unchanged.
 */
package app.fakes

import app.exhibition.ExhibitionTabViewData
import app.exhibition.ExhibitionTabsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import search.viewdata.SearchCriteria

class FakeFilterTabSource() : ExhibitionTabsUseCase {
    /**
     * Single emission; bannerData is null, so the tab has no banner attached.
     */
    override fun getExhibitionTabs(baseSearchCriteria: SearchCriteria): Flow<List<ExhibitionTabViewData>> =
        flowOf(
            listOf(
                ExhibitionTabViewData(id = "all", name = "All", searchCriteria = baseSearchCriteria, bannerData = null)
            )
        )

}
