/*
 * Checks that FiltersStandaloneListScreenViewModel, once a listener is attached and a facet bound,
 * exposes the facet's label as the title and one button per value with its label and count. A
 * click on a button must reach the listener with the facet and that value. The title and rows are
 * read right after subscribing, so observe has to deliver the current values at subscription time.
 */
package filterviewmodel

import facetitem.FacetValueItem
import facets.Facet
import org.junit.Assert.assertEquals
import org.junit.Test
import reactive3.CompositeCancellable
import reactive3.SimpleObserver

class FiltersStandaloneListScreenViewModelTest {

    @Test
    fun aFacetShowsItsValuesAndATapReportsTheChosenOne() {
        // Each value carries an id, a label and a count; the counts 12 and 3 come back on the
        // rows.
        val red = Facet.Value("red", "Red", 12)
        val white = Facet.Value("white", "White", 3)
        val colour = Facet("color", "Colour", listOf(red, white))
        val picked = mutableListOf<Pair<Facet, Facet.Value?>>()
        val listener = object : FacetSelectionListener {
            override fun onFacetSelected(facet: Facet, facetValue: Facet.Value?) {
                picked += facet to facetValue
            }
        }
        val viewModel = FiltersStandaloneListScreenViewModel()
        viewModel.attach(listener)
        // Attach and bind happen before any subscription, so the first values a subscriber sees
        // are already this facet's.
        viewModel.bind(colour)

        var title: String? = null
        var rows: List<FacetValueItem>? = null
        // Holds both subscriptions made below.
        val subscriptions = CompositeCancellable()
        viewModel.observe(ViewModelKeys.title).subscribe(subscriptions, object : SimpleObserver<String>() {
            override fun onNext(value: String?) { title = value }
        })
        viewModel.observe(ViewModelKeys.facetValueButtons).subscribe(subscriptions, object : SimpleObserver<List<FacetValueItem>>() {
            override fun onNext(value: List<FacetValueItem>?) { rows = value }
        })

        assertEquals("Colour", title)
        assertEquals(listOf("Red" to 12, "White" to 3), rows!!.map { it.label to it.count })
        // The second row is White, so the listener must receive exactly the pair (colour, white).
        rows!![1].onClick()
        assertEquals(listOf(colour to white), picked)
    }
}
