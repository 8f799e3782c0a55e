package app.offers

import kotlinx.coroutines.flow.Flow

interface PromotionsSource {
    val promotions: Flow<DalleLiaBalanceState>
    /**
     * Returns Unit, so callers see any new state only through promotions.
     */
    fun refresh()
}
