/*
 * Navigation contract for opening catalog search with a term, the supported catalogs and the one
 * to start on.
 */
package com.norvabex.mobile.common.viewmodels.shared

import search.viewdata.Catalog

interface CatalogSearchNavigation : TransitionHost {
    fun showCatalogSearch(term: String, supportedCatalogs: List<Catalog>, initialCatalog: Catalog)
}
