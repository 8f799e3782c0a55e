/*
 * Turns a facet id back into an Availability by comparing it, lowercased, with the lowercased
 * translation of each availability key. It also supplies the fixed subset of values offered as
 * search filter options.
 */
package search.viewdata

import i18n.I18n
import app.translation.TranslationKey

enum class Availability {
    COMING_SOON,
    IN_LOTTERY_CURRENTLY,
    IN_LOTTERY_SOON,
    IN_STORE,
    ONLINE,
    SOLD_OUT,
    UNAVAILABLE,
    NOT_AVAILABLE,

    ;

    companion object {
        /**
         * Branches are tried in order, and the first equal translation wins, so if two keys
         * translate to the same text the earlier branch is returned; an id matching none gives
         * null. For example, "In Store" and a translation "IN STORE" both become "in store",
         * giving IN_STORE.
         */
        fun fromId(id: String, i18N: I18n): Availability? {
            fun String.clean() = lowercase()

            val id = id.clean()

            return when (id) {
                i18N.translate(TranslationKey.FACET_AVAILABILITY_ONLINE).clean() -> ONLINE
                i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_STORE).clean() -> IN_STORE
                i18N.translate(TranslationKey.FACET_AVAILABILITY_COMING_SOON).clean() -> COMING_SOON
                i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_A_LOTTERY).clean() -> IN_LOTTERY_CURRENTLY
                i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_A_LOTTERY_SHORTLY).clean() -> IN_LOTTERY_SOON
                i18N.translate(TranslationKey.FACET_AVAILABILITY_SOLD_OUT).clean() -> SOLD_OUT
                i18N.translate(TranslationKey.FACET_AVAILABILITY_NOT_AVAILABLE).clean() -> NOT_AVAILABLE
                i18N.translate(TranslationKey.FACET_AVAILABILITY_UNAVAILABLE).clean() -> UNAVAILABLE
                else -> null
            }
        }

        /**
         * SOLD_OUT and UNAVAILABLE are left out, and options come in this listed order rather than
         * declaration order.
         */
        fun getFilterOptions(): List<Availability> =
            listOf(
                ONLINE,
                IN_STORE,
                IN_LOTTERY_CURRENTLY,
                IN_LOTTERY_SOON,
                COMING_SOON,
                NOT_AVAILABLE,
            )
    }
}
