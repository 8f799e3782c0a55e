/*
 * Builds an Intent for FiltersStandaloneListActivity. facet() bundles the facet under the "facet"
 * key, which the extra injector requires. The returned FacetStarter's build() then writes the
 * bundle into the intent.
 */
package com.norvabex.android.search.filters

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import facets.Facet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class `FiltersStandaloneListActivity$$IntentBuilder`(context: Context) {

  private val bundler: Bundler = Bundler.create()

  private val intent: Intent  = Intent(context, FiltersStandaloneListActivity::class.java)

    fun facet(facet: Facet): FacetStarter {
    bundler.put("facet",facet)
    return FacetStarter()
  }

  inner class FacetStarter {

    fun build(): Intent {
      // Each build() call puts the extras into the same intent instance and returns that instance.
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
