package home

import app.cards.blankFor
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import buttons.ButtonModel
import components.RemoteImageSource
import tags.AvailabilityTag
import flow.extensions.stateFlowOf

fun storeScreenPreview(): ActionButtonState<AvailabilityTag> = buildStoreButtonState()

fun carouselPreview(): PostsViewModel.PostsContent = buildCarouselContent()

fun productListPreview(): List<ButtonModel<PostsViewModel.PostTile>> = buildProductList()

/**
 * The empty trailing lambda gives the preview a button that does nothing when tapped.
 */
private fun buildStoreButtonState(): ActionButtonState<AvailabilityTag> =
    ActionButtonState(
        stateFlowOf(true),
        stateFlowOf(AvailabilityTag(blankFor("Voir les produits Espace Qu\u00e9bec"))),
    ) {}

/**
 * Two loading posts with blanked text. The FixedSingle style is passed explicitly for the preview.
 */
private fun buildCarouselContent(): PostsViewModel.PostsContent =
    PostsViewModel.PostsContent(
        List(2) {
            // isLoading is true and the image has no source, so only placeholders render.
            ButtonModel(
                stateFlowOf(
                    RegularPost(
                        true,
                        RemoteImageSource(null, null),
                        blankFor("Reportages"),
                        blankFor("Produits du Quebec"),
                        // Blank filler text for the loading state
                        " ".repeat(230),
                    )
                )
            ) {}
        },
        PostsViewModel.PostsContent.DisplayStyle.FixedSingle,
    )

private fun buildProductList(): List<ButtonModel<PostsViewModel.PostTile>> {
    // Three loading tiles with blanked titles and no image source, each with a no-op action.
    return List(3) {
        ButtonModel(
            stateFlowOf(
                PostsViewModel.PostTile(
                    true,
                    RemoteImageSource(null, null),
                    blankFor("Produits du Quebec"),
                )
            )
        ) {}
    }
}
