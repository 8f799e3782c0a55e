package app.offers

import kotlinx.coroutines.flow.Flow

interface PromotionsSource {
    fun getPromotions(): Flow<DalleLiaBalanceState?>
    /**
     * Returns Unit, so callers see any new state only through getPromotions.
     */
    fun refresh()
}
