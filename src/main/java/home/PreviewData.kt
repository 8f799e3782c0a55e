/*
 * Builds fixed sample data for previewing home-screen components. Each public function delegates
 * to a private builder that constructs a store button state, a two-item posts carousel or a
 * three-item post list. Every button is built with an empty click lambda, so interacting with a
 * preview triggers nothing.
 */
package home

import app.cards.blankFor
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import buttons.ButtonModel
import app.ui.Caption as RemoteImageSource
import tags.AvailabilityTag
import flow.extensions.stateFlowOf

fun storeScreenPreview(): ActionButtonState<AvailabilityTag> = buildStoreButtonState()

fun carouselPreview(): PostsViewModel.PremiumPosts = buildCarouselContent()

fun productListPreview(): List<ButtonModel<PostsViewModel.RegularPost>> = buildProductList()

/**
 * The first flow holds true and the second holds an AvailabilityTag; the trailing empty lambda is
 * the click action.
 */
private fun buildStoreButtonState(): ActionButtonState<AvailabilityTag> =
    ActionButtonState(
        stateFlowOf(true),
        stateFlowOf(AvailabilityTag(blankFor("Voir les produits Espace Qu\u00e9bec"))),
    ) {}

private fun buildCarouselContent(): PostsViewModel.PremiumPosts =
    PostsViewModel.PremiumPosts(
        List(2) {
            // The List(2) index is ignored, so both carousel entries are identical.
            ButtonModel(
                stateFlowOf(
                    BlogPost(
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
        PostsViewModel.PremiumPosts.DisplayStyle.FixedSingle,
    )

private fun buildProductList(): List<ButtonModel<PostsViewModel.RegularPost>> {
    // Produces three identical entries, each with an image source built from two nulls.
    return List(3) {
        ButtonModel(
            stateFlowOf(
                PostsViewModel.RegularPost(
                    true,
                    RemoteImageSource(null, null),
                    blankFor("Produits du Quebec"),
                )
            )
        ) {}
    }
}
