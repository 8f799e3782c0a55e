/*
 * Lists the kinds of popup; marked serializable under a fixed serial name, it is the only field of
 * BaseParameterPopupViewData, so a popup is identified by its type alone.
 */
package app.store2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of popup that could be created in the app.
 */
@Serializable
@SerialName("com.example.mobile.common.bridges.PopupType")
enum class PopupType {
    /**
     * Constants are serialized by name by default, so renaming or removing one stops previously
     * encoded values from decoding.
     */
    CART_INSPIRE_GIFT_CARD_WARNING,
    CART_NOTICE,
    CONTINGENCY_CART_INFORMATION,
    CONTINGENCY_PRE_ORDER_CONFIRMATION,
    CREATE_FAVORITE_LIST,
    DATA_COLLECTION,
    DEFINE_FAVORITE_STORE,
    DELETE_VALIDATION,
    FORCE_RELOGIN,
    GIFT_CARD,
    GIFT_CARD_WARNING,
    INSPIRE_CARD_ADDED_FROM_ACCOUNT,
    INSPIRE_ERROR_CARD_DOES_NOT_MATCH,
    INSPIRE_SUBSCRIPTION,
    KILL_SWITCH_OUTDATED_VERSION,
    KILL_SWITCH_UNSUPPORTED_VERSION,
    LANGUAGE_WARNING,
    LOGIN,
    LOTTERY_PROCESS,
    NOTIFICATIONS_PERMISSION,
    PRODUCT_IP,
    REVIEW_CONFIRMATION,
    SHEET_NOTICE,
    SYSTEM_PARAMETERS_ACCOUNT_LIMITATION,
    SYSTEM_PARAMETERS_NOTICE,
    SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION,
    TABBAR_SCAN_TOOLTIP
}
