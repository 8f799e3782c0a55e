/*
 * Models the two kinds of row a store list can show: a full store entry with status, distance and
 * optional banner, or a bare entry with only an icon and title.
 */
package app.store4

import app.resources5.ImageResource
import app.store2.StoreSelection

sealed interface StoreListItem {

    data class StoreViewData(
        val id: String,
        val icon: ImageResource,
        val title: String,
        val type: StoreSelection,
        val name: String,
        val banner: String?,
        val statusText: String,
        val status: StoreStatus,
        val distanceToUser: String?,
        val hasTopPicks: Boolean
    ) : StoreListItem {
        enum class StoreStatus {
            OPEN,
            CLOSED,
            TEMPORARILY_CLOSED
        }
    }

    /**
     * Carries no id, so equal icon and title make two entries equal.
     */
    data class UnavailableViewData(
        val icon: ImageResource,
        val title: String,
    ) : StoreListItem

}
