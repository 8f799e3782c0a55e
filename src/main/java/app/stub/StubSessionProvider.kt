/*
 * Presents StoreMapView data as one-emission flows: title and subtitle emit empty strings, and
 * getStoreList emits one fixed InspireData for a logged-in, fetched, INSCRIT member whose DalleLia
 * state is ACTIVATED. reload and hide do nothing, so every collection sees the same snapshot.
 */
package app.stub

import app.member.FetchState
import app.member.DalleLiaInfo
import app.member.DalleLiaState
import app.member.InspireData
import app.member.InspireMemberStatus
import app.member.LoginState
import app.store2.FlowWrapper
import app.store2.StoreMapView
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

class StubSessionProvider : StoreMapView {
    override fun getTitle(): FlowWrapper<String> = flowOf("").toFlowWrapper()

    override fun getSubtitle(): FlowWrapper<String> = flowOf("").toFlowWrapper()

    /**
     * Each call builds a fresh InspireData; the DalleLiaInfo arguments are positional, and its one
     * ACTIVE card reuses the number "123456789" from the first list.
     */
    override fun getStoreList(): FlowWrapper<InspireData> = flowOf(
            InspireData(
                loginState = LoginState.LOGGED_IN,
                dataState = FetchState.FETCHED,
                inspireMemberStatus = InspireMemberStatus.INSCRIT,
                dalleLiaState = DalleLiaState.ACTIVATED,
                dalleLiaInfo = DalleLiaInfo(
                    listOf("123456789"),
                    false,
                    true,
                    "SUCCESS",
                    25.5,
                    1250.0,
                    listOf(
                        DalleLiaInfo.ActiveCard(
                            "123456789",
                            "INSPIRE",
                            DalleLiaInfo.ActiveCard.CardStatus.ACTIVE
                        )
                    )
                )
            )
        ).toFlowWrapper()

    override fun reload() {}

    override fun hide() {}
}
