/*
 * Copies intent extras into a FiltersStandaloneListActivity: it runs the base activity's injection
 * first, then requires the "facet" extra.
 */
package com.norvabex.android.search.filters

import facets.Facet
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart

@Suppress("UNCHECKED_CAST", "DEPRECATION")
object `FiltersStandaloneListActivity$$ExtraInjector` {

  @JvmStatic
  fun inject(finder: Dart.Finder, target: FiltersStandaloneListActivity, source: Any) {
    `BaseActivity$$ExtraInjector`.inject(finder, target, source)
    // If the extra is missing, this throws instead of leaving the lateinit facet unset, which
    // would fail later in onCreateWithSubscriptions.
    val extraFacet: Any = finder.getExtra(source, "facet") ?: throw IllegalStateException("Required extra with key 'facet' for field 'facet' was not found. If this extra is optional add '@Nullable' annotation.")
    target.facet = extraFacet as Facet
    }
  }
