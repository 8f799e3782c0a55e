/*
 * Holds a value formatter behind the store marker interface without adding members.
 */
package app.bridges

import app.account.ValueFormatter
import app.store2.StoreMarker

class StringFormatterAdapter(
    private val stringFormatterService: ValueFormatter
) : StoreMarker
