package com.norvabex.android.search.filters

import facets.Facet
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import injection.Injector

@Suppress("UNCHECKED_CAST", "DEPRECATION")
object `FiltersStandaloneListActivity$$ExtraInjector` {

  @JvmStatic
  fun inject(finder: Injector.Finder, target: FiltersStandaloneListActivity, source: Any) {
    `BaseActivity$$ExtraInjector`.inject(finder, target, source)
    // A missing "facet" extra fails fast. The value is cast to Facet without a check.
    val extraFacet: Any = finder.find(source, "facet") ?: throw IllegalStateException("Required extra with key 'facet' for field 'facet' was not found. If this extra is optional add '@Nullable' annotation.")
    target.facet = extraFacet as Facet
    }
  }
