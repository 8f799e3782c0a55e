/*
 * bind stores a facet's label and its value rows under these keys, and observe hands back the
 * stream for whichever key it is given.
 */
package filterviewmodel

import app.scope.ParameterizedKey
import facetitem.FacetValueItem

/** The values that FiltersStandaloneListScreenViewModel publishes. */
object ViewModelKeys {
    @JvmField
    val title = ParameterizedKey<String>("title", "title", "setTitle", String::class.java)

    @JvmField
    val facetValueButtons =
        ParameterizedKey<List<FacetValueItem>>("facetValueButtons", "facetValueButtons", "setFacetValueButtons", List::class.java)
}
