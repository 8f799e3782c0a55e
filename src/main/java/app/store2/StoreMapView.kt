/*
 * Declares a store map view that can hide, reload and expose wrapped flows.
 */
package app.store2

import app.member.InspireData

interface StoreMapView {
    fun hide()
    fun getTitle(): FlowWrapper<String>
    fun getSubtitle(): FlowWrapper<String>
    fun reload()
    fun getStoreList(): FlowWrapper<InspireData>
}
