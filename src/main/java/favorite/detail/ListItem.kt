/*
 * Models the rows of a favorite list detail screen as a sealed hierarchy of favorite product rows,
 * a shared-list header and a sharing status banner. Every row exposes a tap action and passes a
 * type string to the base class. Favorite rows use their sku as the type, so it differs per
 * product, while the other two kinds use fixed strings.
 */
package favorite.detail

import com.norvabex.mobile.common.viewmodels.actions.Action
import app.cards.OriginContent
import app.cards.PriceContent
import app.cocktail.Rating
import app.catalog.tabs.EvriRel
import app.resources5.ImageResource
import tags.AvailabilityTag
import icons.IconModel
import buttons.ButtonModel
import app.ui.Caption
import ui.components.ImageSource
import ui.stepper.ItemStepperViewModel
import kotlinx.coroutines.flow.StateFlow

sealed class ListItem(val type: String) {
    abstract val tapAction: Action<Unit>

    /**
     * The delete, edit and add-to-favorite buttons and the read-only comment are optional and
     * default to null, and isLoading defaults to false.
     */
    data class Favorite(
        override val tapAction: Action<Unit>,
        val sku: String,
        val name: String,
        val vintage: String?,
        val image: ImageSource,
        val localIcons: List<IconModel>,
        val remoteIcons: List<Caption>,
        val evriRel: EvriRel?,
        val rating: Rating,
        val originContent: OriginContent,
        val priceContent: PriceContent,
        val addToCartStepper: ItemStepperViewModel?,
        val availabilities: List<AvailabilityTag>,
        val deleteButton: ButtonModel<IconModel>? = null,
        val editButton: ButtonModel<FavoriteInfoContent>? = null,
        val addToFavoriteButton: ButtonModel<IconModel>? = null,
        val readOnlyCommentAndRating: ReadOnlyFavoriteInfoContent? = null,
        val isLoading: Boolean = false
    ) : ListItem(type = sku)

    /**
     * The expansion flag and the show-more and show-less buttons are StateFlows, so observers see
     * them change without a new header being built.
     */
    data class SharedHeader(
        override val tapAction: Action<Unit>,
        val title: String,
        val subtitle: String,
        val noticeIcon: ImageResource,
        val noticeText: String,
        val noticeShowMoreButton: StateFlow<ButtonModel<String>?>,
        val noticeShowLessButton: StateFlow<ButtonModel<IconModel>?>,
        val noticeIsExpanded: StateFlow<Boolean>,
        val isLoading: Boolean = false
    ) : ListItem(type = "sharedHeader")

    data class SharedStatusBanner(
        override val tapAction: Action<Unit>,
        val icon: ImageResource,
        val style: Style,
        val title: String,
        val shareButton: ButtonModel<String>?,
        val isLoading: Boolean = false
    ) : ListItem(type = "sharedStatusBanner") {

        // Only PRIVATE and PUBLIC exist, so a when over Style needs no else branch.
        enum class Style {
            PRIVATE,
            PUBLIC,
        }
    }
}
