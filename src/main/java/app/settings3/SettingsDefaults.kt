/*
 * Lists the known settings as singleton objects, each pairing a storage behaviour (boolean, string
 * or JSON) with a defaultValue that the read and write code itself never consults. The sealed
 * interface makes the set closed, so a when over it can be exhaustive.
 */
package app.settings3

import app.search.history.LocalSearchHistory
import debugmenu.OverriddenDeviceDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import recentlyviewed.LocalRecentlyViewedProducts

sealed interface SettingsDefaults<T> : SettingsValue<T> {
    val defaultValue: T

    object AskUserNotificationDefault : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        /**
         * A fixed key keeps the stored value independent of the object's name.
         */
        override val key: String = "ask_user_notification"

        override val defaultValue: Boolean
            get() = false
    }

    object ShowOnboardingTooltipDefault : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        override val key: String = "showOnboardingTooltip"

        override val defaultValue: Boolean
            get() = true
    }

    /**
     * Without a key override, the object's simple name, here DefaultTrue, becomes the preference
     * key, as for every object below without one, so renaming such an object changes where its
     * value is stored.
     */
    object DefaultTrue : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        override val defaultValue: Boolean
            get() = true
    }

    object AlwaysTrueDefault : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        override val defaultValue: Boolean
            get() = true
    }

    object DefaultTrueFlag : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        override val defaultValue: Boolean
            get() = true
    }

    object EmptyStringDefault : StringSettingsValue(), SettingsDefaults<String> {
        override val defaultValue: String
            get() = ""
    }

    object AlwaysFalseDefault : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        override val defaultValue: Boolean
            get() = false
    }

    /**
     * Stored as a JSON array string, e.g. [1,2,3]; its readValue from the bridge gives null like
     * every serialized setting.
     */
    object EmptyIntListDefault :
        SerializableSettingsValue<List<Int>>(ListSerializer(Int.serializer())),
        SettingsDefaults<List<Int>> {
        override val defaultValue: List<Int>
            get() = emptyList()
    }

    object RecentlyViewedProductsDefault :
        SerializableSettingsValue<LocalRecentlyViewedProducts>(LocalRecentlyViewedProducts.serializer()),
        SettingsDefaults<LocalRecentlyViewedProducts> {
        override val defaultValue: LocalRecentlyViewedProducts
            get() = LocalRecentlyViewedProducts.empty
    }

    object SerializedDefault :
        SerializableSettingsValue<LocalSearchHistory>(LocalSearchHistory.serializer()),
        SettingsDefaults<LocalSearchHistory> {
        override val defaultValue: LocalSearchHistory
            get() = LocalSearchHistory.empty
    }

    object NapTooltipShownDefault : BooleanSettingsValue(), SettingsDefaults<Boolean> {
        override val key: String = "nap_tooltip_shown"

        override val defaultValue: Boolean
            get() = false
    }

    object ObjectDefault :
        SerializableSettingsValue<OverriddenDeviceDateTime>(OverriddenDeviceDateTime.serializer()),
        SettingsDefaults<OverriddenDeviceDateTime> {
        /**
         * The getter narrows the type to NotSet, which still satisfies the declared
         * OverriddenDeviceDateTime since an override may return a subtype.
         */
        override val defaultValue: OverriddenDeviceDateTime.NotSet
            get() = OverriddenDeviceDateTime.NotSet
    }
}
