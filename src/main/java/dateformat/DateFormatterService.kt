package dateformat

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import kotlinx.coroutines.flow.Flow

/**
 * Suspending methods read the language once per call, while getFullDateFormatter follows later
 * changes.
 */
interface DateFormatterService {

    /**
     * Emits a full-date formatter localized for the language currently chosen by the user.
     */
    fun getFullDateFormatter(): Flow<DateFormat>

    /**
     * Formats the day of the month ("d").
     */
    suspend fun formatOfferValidityShort(dateTime: DateTime): String

    /**
     * Formats the day and month ("MMMM d" in English, "d MMMM" otherwise).
     */
    suspend fun formatOfferValidityMedium(dateTime: DateTime): String

    /**
     * Formats the given date with the translated full-date pattern.
     */
    suspend fun formatFullDate(year: Int, month: Int, day: Int): String

    /**
     * Formats the given date time with the translated full-date pattern.
     */
    suspend fun formatFullDate(dateTime: DateTime): String

}
