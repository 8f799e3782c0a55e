package filterviewmodel

import app.scope.CallbackScope
import app.scope.ScopeKey
import binder.ComponentBinder
import facetitem.FacetValueItem
import facets.Facet
import java.lang.ref.WeakReference
import reactive3.Observable

/**
 * The value list of one facet: the facet's label as the title and a row for each value. Tapping a
 * row reports the facet and that value to the attached listener. The listener is held weakly, as
 * the view model outlives the screen that attaches itself.
 */
class FiltersStandaloneListScreenViewModel : ComponentBinder<Facet> {
    private val scope = CallbackScope()
    private var listener: WeakReference<FacetSelectionListener>? = null

    fun attach(listener: FacetSelectionListener) {
        this.listener = WeakReference(listener)
    }

    fun <T> observe(key: ScopeKey<T>): Observable<T> = scope.observeValue(key)

    override fun bind(data: Facet) {
        scope.putValue(ViewModelKeys.title, data.label)
        scope.putValue(ViewModelKeys.facetValueButtons, data.values.map { value ->
            FacetValueItem(value.label, value.count) { listener?.get()?.onFacetSelected(data, value) }
        })
    }
}
