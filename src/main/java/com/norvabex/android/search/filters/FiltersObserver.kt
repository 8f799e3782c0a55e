/*
 * Turns each field-value update into the filter list shown by the activity's adapter, always
 * placing top, middle, then bottom filters.
 */
package com.norvabex.android.search.filters

import rx.SimpleSubscriber

import filter.FilterFields

import fields.FieldValues

class FiltersObserver(private val activity: FiltersV2Activity) : SimpleSubscriber<FieldValues>() {
    override fun onNext(filters: FieldValues?) {
        // Null updates are ignored, so the list keeps its contents.
        if (filters != null) {
            val availableItems = ArrayList(filters.getValue(FilterFields.topFilters))
            availableItems.addAll(filters.getValue(FilterFields.middleFilters))
            availableItems.addAll(filters.getValue(FilterFields.bottomFilters))
            activity.getAdapter().submitList(availableItems)
        }
    }
}
