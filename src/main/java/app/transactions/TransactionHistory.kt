package app.transactions

import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Retrieves the user's transaction history, supporting configurable time ranges and sorting.
 *
 */
interface TransactionHistory {
    fun fetchTransactions(
        monthSpan: MonthSpan,
        sortType: SortType,
    ): Flow<Result<List<TransactionItemViewData>, Throwable>>

    /**
     * Defines the time range for transactions to display, with [months] representing the
     * number of months to look back from now.
     *
     */
    @Suppress("MagicNumber")
    enum class MonthSpan(
        val index: Int,
        val months: Int,
    ) {
        // index must stay unique, because fromIndex returns the first match. months is the
        // lookback, so CURRENT_MONTH covers 1 month.
        CURRENT_MONTH(
            0,
            1,
        ),

        LAST_3_MONTHS(
            1,
            3,
        ),

        LAST_6_MONTHS(
            2,
            6,
        ),

        LAST_12_MONTHS(
            3,
            12,
        ),

        LAST_24_MONTHS(
            4,
            24,
        ),

        ;

        companion object {
            fun fromIndex(index: Int): MonthSpan {
                // Unknown indices, such as a stored value of 7, fall back to LAST_3_MONTHS instead
                // of throwing.
                return entries.firstOrNull { it.index == index } ?: LAST_3_MONTHS
            }
        }
    }

    enum class SortType(val value: Int) {
        /**
         * Most recent to less recent.
         */
        MOST_RECENT(0),

        /**
         * Less recent to most recent.
         */
        LESS_RECENT(1),

        ;

        companion object {
            fun fromValue(value: Int): SortType {
                // Unmatched values fall back to MOST_RECENT.
                return entries.firstOrNull { it.value == value } ?: MOST_RECENT
            }
        }
    }
}
