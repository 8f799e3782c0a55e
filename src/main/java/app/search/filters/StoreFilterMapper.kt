/*
 * Pairs a single-choice store filter with the current store's type for display.
 */
package app.search.filters

import app.store2.CurrentStore
import search.viewdata.Filter.SingleChoiceFilter

class StoreFilterMapper(private val store: CurrentStore) {
    suspend operator fun invoke(filter: SingleChoiceFilter): StoreFilterViewData =
        StoreFilterViewData(filter, store.type)
}
