/*
 * Holds an optional store choice filter alongside the current store selection.
 */
package app.search.filters

import app.store2.StoreSelection
import search.viewdata.Filter as Filter2

data class StoreFilterViewData(val storeFilter: Filter2.ChoiceFilter?, val storeType: StoreSelection)
