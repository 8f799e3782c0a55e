/*
 * Declares how each search filter is built. CatalogSearchQueries depends only on this contract,
 * and every method returns a Filter, imported here as Filter2.
 */
package app.catalog

import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.FilterRange
import search.viewdata.ProductType

interface FilterFactory {
    fun createPairingFilter(pairingGroups: List<String>): Filter2

    fun createStoreFilter(storeId: String): Filter2

    fun createCatalogFilter(): Filter2

    fun createCatalogTypeFilter(catalogType: ProductType): Filter2

    fun createRangeFilter(key: String, label: String?, selected: FilterRange, range: FilterRange): Filter2

    /**
     * Overloads the String version below. A call picks one by the static type of selected, and
     * only this FilterChoice version returns the narrower SingleChoiceFilter type.
     */
    fun createSingleChoiceFilter(key: String, label: String? = null, enabled: Boolean = true, selected: FilterChoice? = null, choices: List<FilterChoice> = emptyList()): Filter2.SingleChoiceFilter

    /**
     * Unlike the single-choice builders, enabled and selected have no defaults and must always be
     * passed.
     */
    fun createCategoryPathFilter(level: Int, enabled: Boolean, selected: FilterChoice?, choices: List<FilterChoice> = emptyList()): Filter2

    fun createEmptyFilter(): Filter2

    fun createUrlPathFilter(path: String): Filter2

    fun createMultiChoiceFilter(key: String, values: List<String>, enabled: Boolean = true): Filter2

    fun createTypeFilter(catalogType: ProductType): Filter2

    fun createLabelChoiceFilter(key: String, label: String?, enabled: Boolean, selected: List<FilterChoice>, choices: List<FilterChoice>): Filter2

    fun createSingleChoiceFilter(key: String, label: String? = null, enabled: Boolean = true, selected: String? = null, choices: List<FilterChoice> = emptyList()): Filter2
}
