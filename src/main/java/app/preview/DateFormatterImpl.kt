package app.preview

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.format
import dateformat.DateFormatterService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import urls.UrlGeneratorConstants

class DateFormatterImpl : DateFormatterService {
    override suspend fun formatOfferValidityShort(dateTime: DateTime): String {
        // The DateTime is in UTC. The pattern "d" gives only the day
        // of month.
        return DateFormat("d").withLocale(UrlGeneratorConstants.locale).format(dateTime)
    }

    override suspend fun formatFullDate(
        year: Int,
        month: Int,
        day: Int,
    ): String {
        // The month here is 1-based, so 3 gives March. Month names follow the locale from
        // UrlGeneratorConstants.
        return DateFormat("d MMMM yyyy")
            .withLocale(UrlGeneratorConstants.locale)
            .format(DateTime(year, month, day))
    }

    override fun getFullDateFormatter(): Flow<DateFormat> {
        return flowOf(DateFormat("d MMMM yyyy").withLocale(UrlGeneratorConstants.locale))
    }

    override suspend fun formatOfferValidityMedium(dateTime: DateTime): String {
        return DateFormat("d MMMM").withLocale(UrlGeneratorConstants.locale).format(dateTime)
    }

    override suspend fun formatFullDate(dateTime: DateTime): String {
        // Unlike the other DateTime overloads, this one converts to local time first. Near midnight
        // its day can therefore differ from formatOfferValidityMedium for the same value.
        return DateFormat("d MMMM yyyy").withLocale(UrlGeneratorConstants.locale).format(dateTime.local)
    }
}
