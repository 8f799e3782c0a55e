/*
 * Contract that produces a stream of tab lists built from the given base search criteria.
 */
package app.exhibition

import kotlinx.coroutines.flow.Flow
import search.viewdata.SearchCriteria

interface ExhibitionTabsUseCase {
    fun getExhibitionTabs(baseSearchCriteria: SearchCriteria): Flow<List<ExhibitionTabViewData>>
}
