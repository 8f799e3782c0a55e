/*
 * Declares a source that streams optional card number view data.
 */
package app.offers

import kotlinx.coroutines.flow.Flow

interface BalanceStateProvider {
    fun getBalanceStates(): Flow<CardNumberViewData?>
}
