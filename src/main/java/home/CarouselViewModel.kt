/*
 * Defines the contract for the home screen's product carousel. A subclass exposes a StateFlow
 * whose value is either null or a CarouselContent with a title, a list of clickable product
 * entries and a see-all button, where each product is wrapped in a ButtonModel.
 */
package home

import app.cards.OriginContent
import app.cards.PriceContent
import app.cocktail.Rating
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import buttons.ButtonModel
import ui.components.ImageSource
import kotlinx.coroutines.flow.StateFlow

abstract class CarouselViewModel : NavigableStateViewModel<HomeNavigator>() {

    /**
     * The value may be null, so collectors must handle the null case before reading any
     * CarouselContent fields.
     */
    abstract fun observeCarousel(): StateFlow<CarouselContent?>

    data class CarouselContent(
        val title: String,
        val products: List<ButtonModel<CarouselProduct>>,
        val seeAllButton: ButtonModel<String>,
    ) {
        // bonusPoints is nullable, so renderers must handle products without it. The other fields
        // match GardaNia.TopPickProduct.
        data class CarouselProduct(
            val isLoading: Boolean,
            val image: ImageSource,
            val name: String,
            val vintage: String?,
            val originContent: OriginContent,
            val rating: Rating,
            val priceContent: PriceContent,
            val bonusPoints: BonusPointsContent?
        )
    }
}
