package filterviewmodel

import facets.Facet

/** Told which value of a facet the user picked (null for none). */
interface FacetSelectionListener {
    fun onFacetSelected(facet: Facet, facetValue: Facet.Value?)
}
