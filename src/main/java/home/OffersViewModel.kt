/*
 * Abstract contract for a home offers section: a mode flow chooses how regular and exclusive offer
 * lists are combined, and each list is exposed as its own content flow. Products carry SKU,
 * naming, image, rating, origin, price, optional favourite button and bonus points. The companion
 * object packages both offer lists for the dependency container.
 */
package home

import app.cards.OriginContent
import app.cards.PriceContent
import app.cocktail.Rating
import app.cards.createPagedProductState
import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow
import search.viewdata.ProductViewData
import buttons.ButtonModel
import ui.components.ImageSource
import icons.IconModel

abstract class OffersViewModel : NavigableStateViewModel<HomeNavigator>() {
    abstract val mode: StateFlow<OffersDisplayMode>

    /**
     * Describes which offer lists the view shows; the shown code does not tie this choice to the
     * content flows.
     */
    enum class OffersDisplayMode {
        ONLY_OFFERS,
        OFFERS_AND_SINGLE_EXCLUSIVE_OFFERS,
        OFFERS_AND_EXCLUSIVE_OFFERS
    }

    /**
     * Nullable, unlike exclusiveContent, so consumers must handle it being absent.
     */
    abstract val offersContent: StateFlow<OffersContent?>

    abstract val exclusiveContent: StateFlow<OffersContent>

    data class OffersContent(
        val title: String,
        val products: List<ActionButtonState<OffersProductContent>>,
        val seeAllButton: ButtonModel<String>
    ) {
        data class OffersProductContent(
            val sku: String,
            val name: String,
            val vintage: String?,
            val image: ImageSource,
            val rating: Rating,
            val originContent: OriginContent,
            val priceContent: PriceContent,
            val favoriteButton: ButtonModel<IconModel?>?,
            val bonusPoints: BonusPointsContent?
        ) {
            companion object {
                /**
                 * Delegates to createPagedProductState with the given id; the return type is
                 * inferred from that call.
                 */
                fun fromSku(id: String) = createPagedProductState(id)
            }
        }
    }

    /**
     * parametersOf keeps positional order, so whoever reads these parameters must take the regular
     * offers first and the exclusive offers second.
     */
    companion object {
        // Bundles both offer lists into a single parameters holder
        fun combineOffers(
            offersData: List<ProductViewData>,
            exclusiveOffersData: List<ProductViewData>
        ) = parametersOf(offersData, exclusiveOffersData)
    }
}
