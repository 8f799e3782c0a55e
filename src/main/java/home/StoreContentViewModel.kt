/*
 * Defines the contract for the home screen's store section. A subclass exposes a StateFlow of
 * StoreContent, which carries a loading flag, a title, optional store details and optional action
 * buttons. Top picks arrive through a second, nested StateFlow that may hold null, so they can
 * update separately from the rest of the content.
 */
package home

import app.cards.OriginContent
import app.cards.PriceContent
import app.cocktail.Rating
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import buttons.ButtonModel
import ui.components.ImageSource
import components.StatusText
import tags.AvailabilityTag
import icons.IconModel
import kotlinx.coroutines.flow.StateFlow

abstract class StoreContentViewModel : NavigableStateViewModel<HomeNavigator>() {

    abstract fun observeStoreContent(): StateFlow<StoreContent>

    data class StoreContent(
        val isLoading: Boolean,
        val title: AvailabilityTag,
        val editButton: ButtonModel<IconModel>?,
        val storeDetails: StoreDetails?,
        val setAsFavoriteStoreButton: ButtonModel<AvailabilityTag>?,
        val findAnotherStoreButton: ButtonModel<String>?,
        val seeTopPicksButton: ButtonModel<AvailabilityTag>?,
        val topPicksSection: StateFlow<GardaNia?>,
    ) {
        // Only name is required; the other fields default to null, so callers can build details
        // from a name alone.
        data class StoreDetails(
            val name: String,
            val banner: String? = null,
            val distanceToUser: String? = null,
            val statusText: StatusText? = null,
            val status: StoreStatus? = null,
        )

        data class GardaNia(
            val title: String,
            val seeMoreButton: ButtonModel<String>,
            val products: Pair<ButtonModel<TopPickProduct>, ButtonModel<TopPickProduct>>,
        ) {
            data class TopPickProduct(
                val isLoading: Boolean,
                val image: ImageSource,
                val name: String,
                val vintage: String?,
                val originContent: OriginContent,
                val rating: Rating,
                val priceContent: PriceContent,
            )
        }

        enum class StoreStatus {
            OPEN,
            CLOSED,
            TEMPORARILY_CLOSED,
        }
    }
}
