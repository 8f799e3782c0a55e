/*
 * Contract for something that can open a search.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

interface SearchListener {
    fun openSearch()
}
