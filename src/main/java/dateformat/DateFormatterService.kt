package dateformat

import e40.c_2
import e40.e_2
import kotlinx.coroutines.flow.Flow

/**
 * Suspending methods read the language once per call, while getFullDateFormatter follows later
 * changes.
 */
interface DateFormatterService {

    /**
     * Emits a full-date formatter localized for the language currently chosen by the user.
     */
    fun getFullDateFormatter(): Flow<c_2>

    /**
     * Formats the day of the month ("d").
     */
    suspend fun formatOfferValidityShort(dateTime: e_2): String

    /**
     * Formats the day and month ("MMMM d" in English, "d MMMM" otherwise).
     */
    suspend fun formatOfferValidityMedium(dateTime: e_2): String

    /**
     * Formats the given date with the translated full-date pattern.
     */
    suspend fun formatFullDate(year: Int, month: Int, day: Int): String

    /**
     * Formats the given date time with the translated full-date pattern.
     */
    suspend fun formatFullDate(dateTime: e_2): String

}
