/*
 * Turns a free-text cooking time into a localized label of whole hours and minutes, or returns the
 * input unchanged. parseCookingTime checks the shared pattern from CookingTimeParser, and only on
 * a match does formatMatch read the first capture group as minutes and build the label from I18n
 * translations. Any exception along the way falls back to the original string.
 */
package app.product.attribute

import i18n.I18n
import app.translation.TranslationKey
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class CookingTimeFormatterImpl(private val i18N: I18n) : CookingTimeParser {

    override fun parseCookingTime(cookingTime: String): String {
        return try {
            val cookingTimePattern = CookingTimeParser.cookingTimePattern
            when {
                cookingTimePattern.containsMatchIn(cookingTime) ->
                    cookingTimePattern.formatMatch(cookingTime)
                else ->
                    cookingTime
            }
        } catch (exception: Exception) {
            // Any failure, such as a captured group that does not parse as a number, yields the
            // untouched input rather than a partial label.
            cookingTime
        }
    }

    private fun Regex.formatMatch(input: String): String {
        val matchResult = find(input)
        // The first group holds the cooking time in minutes
        val minutesGroup = checkNotNull(matchResult).groups[1]
        check(minutesGroup != null)
        val rawMinutes = minutesGroup.value
        check(rawMinutes != null)

        // A comma is accepted as the decimal separator; for example, a capture of "90,4" becomes
        // 90.4, rounds to 90 and gives a 90-minute duration.
        val duration = rawMinutes.replace(',', '.').toFloat().roundToInt().toDuration(DurationUnit.MINUTES)
        if (duration == Duration.ZERO) {
            return i18N.translate(TranslationKey.RECIPE_COOKING_TIME_NONE)
        }
        // Split into whole hours and the remaining minutes
        val hours = duration.inWholeHours
        // Taking away the whole hours leaves 0 to 59 minutes, so 90 minutes splits into 1 hour and
        // 30 minutes.
        val minutes = (duration - hours.toDuration(DurationUnit.HOURS)).inWholeMinutes

        // A part that is zero is left out, so 60 minutes shows only the hours label and 45 minutes
        // only the minutes label.
        val parts = buildList {
            if (hours > 0) {
                add(i18N.translate(
                    key = TranslationKey.RECIPE_COOKING_TIME_HOURS_LABEL,
                    "hours" to hours.toString()
                ))
            }
            if (minutes > 0) {
                add(i18N.translate(
                    key = TranslationKey.RECIPE_COOKING_TIME_MINUTES_LABEL,
                    "minutes" to minutes.toString()
                ))
            }
        }

        return parts.joinToString(" ")
    }
}
