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
 * Ten placeholder rows with ids "0" to "9", marked with a fixed key and no count.
 */
internal fun loadingContent() =
    FavoriteContent.Content(
        key = "favoriteLoadingContent",
        count = null,
        itemContent = List(10) {
            // The index becomes the id, so placeholder ids never repeat within one list.
            createFavoriteItem(it.toString())
        }
    )

/**
 * Builds one loading row with isLoading = true. Both buttons are disabled, so their click handlers
 * are not reachable from this row.
 */
internal fun createFavoriteItem(id: String) =
    ListItem.Favorite(
        onClick = ::onPrimaryClick,
        id = id,
        title = "Domaine Fouassier Skin 2021".blankFor(),
        favoriteImage = null,
        headerImages = ImageSource({ _, _ -> null }, null),
        comments = emptyList(),
        tag = emptyList(),
        badgeLabels = null,
        userRating = Rating(0.0, spaces(3)),
        originalYear = OriginContent(spaces(20)),
        priceLabel = PriceContent(false, spaces(4), null, null),
        volume = null,
        availabilityTags = List(2) {
            // Two placeholder availability tags, without icons.
            AvailabilityTag(
                text = "En succursale".blankFor(),
                icon = null
            )
        },
        deleteButton = ButtonModel(
            contentFlow = stateFlowOf(
                IconModel(ImageResource.Trash)
            ),
            isEnabled = stateFlowOf(false),
            onClick = ::onRemoveClick
        ),
        addToFavoriteButton = ButtonModel(
            contentFlow = stateFlowOf(
                FavoriteInfoContent(
                    userRating = 5,
                    comment = null,
                    hasComment = false,
                    placeholderCommentText = "Ajouter un commentaire".blankFor(),
                    editText = ""
                )
            ),
            isEnabled = stateFlowOf(false),
            onClick = ::onAddCommentClick
        ),
        isLoading = true
    )

private fun onPrimaryClick() {
}

private fun onRemoveClick() {

}

private fun onAddCommentClick() {

}
