package app.bridges

import app.account.ProfileBase
import app.member.InspireData
import app.store2.FlowWrapper
import app.store2.StoreMapView
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class DalleLiaServiceBridge(private val dalleLiaService: ProfileBase) : StoreMapView {
    /**
     * A new flow is built on every read of this property, so callers should keep the returned
     * wrapper instead of re-reading it.
     */
    override fun getTitle(): FlowWrapper<String> =
        dalleLiaService.title.toFlow().toFlowWrapper()

    /**
     * The subtitle comes from the active card number, not the cached one used for the title. It
     * emits card numbers only (the type is non-null): while no card is known there is none, so the
     * registration waits for the card that the reload fetches.
     */
    override fun getSubtitle(): FlowWrapper<String> =
        dalleLiaService.firstTitle.toFlow().filterNotNull().toFlowWrapper()

    override fun getStoreList(): FlowWrapper<InspireData> =
        dalleLiaService.loadProfile().toFlow()
            .map { ViewDataMapper.toInspireData(it) }
            .toFlowWrapper()

    override fun hide() = dalleLiaService.refresh()

    override fun reload() = dalleLiaService.onStart()
}
