/*
 * Builds placeholder content for the favorite detail screen while data loads: ten skeleton
 * favorite rows whose texts are blanked or space-filled and whose buttons are disabled.
 * loadingContent creates the rows through createFavoriteItem. The click handlers passed in do
 * nothing, so taps during loading have no effect.
 */
package favorite.detail

import app.cards.OriginContent
import app.cards.PriceContent
import app.cocktail.Rating
import app.cards.blankFor
import app.cards.spaces
import app.resources5.ImageResource
import flow.extensions.stateFlowOf
import buttons.ButtonModel
import ui.components.ImageSource
import tags.AvailabilityTag
import icons.IconModel

/**
 * The fixed key tells this placeholder apart from loaded content; count is null because no total
 * is known yet.
 */
internal fun loadingContent() =
    FavoriteContent.Content(
        key = "favoriteLoadingContent",
        count = null,
        itemContent = List(10) {
            // The index becomes the sku, giving each of the ten rows a distinct id, "0" to "9".
            createFavoriteItem(it.toString())
        }
    )

/**
 * Every row has isLoading set to true and disabled delete and edit buttons.
 */
internal fun createFavoriteItem(id: String) =
    ListItem.Favorite(
        tapAction = ::onPrimaryClick,
        sku = id,
        name = blankFor("Domaine Fouassier Skin 2021"),
        vintage = null,
        image = ImageSource({ _, _ -> null }, null),
        localIcons = emptyList(),
        remoteIcons = emptyList(),
        evriRel = null,
        rating = Rating(0.0, spaces(3)),
        originContent = OriginContent(spaces(20)),
        priceContent = PriceContent(false, spaces(4), null, null),
        addToCartStepper = null,
        availabilities = List(2) {
            AvailabilityTag(
                text = blankFor("En succursale"),
                icon = null
            )
        },
        deleteButton = ButtonModel(
            content = stateFlowOf(
                IconModel(ImageResource.Trash)
            ),
            isEnabled = stateFlowOf(false),
            action = ::onRemoveClick
        ),
        editButton = ButtonModel(
            content = stateFlowOf(
                FavoriteInfoContent(
                    userRating = 5,
                    comment = null,
                    hasComment = false,
                    placeholderCommentText = blankFor("Ajouter un commentaire"),
                    editText = ""
                )
            ),
            isEnabled = stateFlowOf(false),
            action = ::onAddCommentClick
        ),
        isLoading = true
    )

private fun onPrimaryClick() {
}

private fun onRemoveClick() {

}

private fun onAddCommentClick() {

}
