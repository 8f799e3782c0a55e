/*
 * Builds the home screen's blog-post section from one featured-posts stream, split into premium
 * and regular lists, plus a translated footer tag, a discover button and a category banner. The
 * posts, premiumPosts and banner flows each map a Result: Loading shows a preview placeholder,
 * Error gives an empty or null value, and Success builds button models. Item and banner actions
 * record analytics and then go through navigationDelegate. All derived flows are held as state in
 * viewModelScope with a preview as the first value.
 */
package home

import app.blog.BlogPostViewData
import app.blog.BlogPostsSource
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import app.resources5.ImageResource
import app.store2.AnalyticsTracker
import app.store2.EnvironmentBridge
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import home.PostsViewModel.PremiumPosts
import home.PostsViewModel.RegularPost
import i18n.I18n
import kotlinx.coroutines.flow.map
import result.Result
import result.mapSuccess
import search.navigation.SearchSubCategoriesNavigationData
import search.viewdata.Catalog
import tags.AvailabilityTag
import icons.IconModel
import buttons.ButtonModel
import app.ui.Caption
import viewmodel.viewModelScope

class QuebecBlogPostsViewModelImpl(
    private val i18N: I18n,
    private val analyticsServiceBridge: AnalyticsTracker,
    blogPostsUseCase: BlogPostsSource,
    environmentBridge: EnvironmentBridge,
    categoriesUseCase: SearchCategoryDataSource,
) : PostsViewModel() {
    /**
     * Turned into a state flow starting at Loading, so the premium and regular flows below both
     * read this one source.
     */
    private val blogPostsFlow = blogPostsUseCase
        .featuredBlogPosts
        .stateInWhileSubscribed(viewModelScope, Result.Loading())

    /**
     * mapSuccess touches only Success values, so Loading and Error pass through unchanged to both
     * filtered flows.
     */
    private val premiumPostsFlow = blogPostsFlow
        .mapSuccess { it.filter { post -> post.isPremium } }

    /**
     * The negated filter is the complement of the one above, so every post lands in exactly one of
     * the two lists.
     */
    private val regularPostsFlow = blogPostsFlow
        .mapSuccess { it.filter { post -> !post.isPremium } }

    /**
     * A Success with no regular posts yields an empty list, the same as Error.
     */
    override val posts = regularPostsFlow
        .map { result ->
            when (result) {
                is Result.Success -> {
                    result.value.map { post -> post.regularItemOf() }
                }

                is Result.Loading -> productListPreview()

                is Result.Error -> emptyList()
            }
        }
        .stateInWhileSubscribed(viewModelScope, productListPreview())

    override val premiumPosts = premiumPostsFlow
        .map { result ->
            when (result) {
                is Result.Success -> {
                    val posts = result.value.map { post -> post.premiumItemOf() }

                    // An empty Success list becomes null through takeIf, like Error. Otherwise the
                    // size picks the layout: 1 post gives FixedSingle, 2 gives FixedDouble, and 3
                    // or more give Carousel.
                    PremiumPosts(
                        posts = posts,
                        displayStyle = when (posts.size) {
                            1 -> PremiumPosts.DisplayStyle.FixedSingle
                            2 -> PremiumPosts.DisplayStyle.FixedDouble
                            else -> PremiumPosts.DisplayStyle.Carousel
                        },
                    ).takeIf { it.posts.isNotEmpty() }
                }

                is Result.Loading -> carouselPreview()

                is Result.Error -> null
            }
        }
        .stateInWhileSubscribed(viewModelScope, carouselPreview())

    /**
     * Translated once, when the view model is built, not on each collection.
     */
    override val footer = TranslationKey.HOME_QUEBEC_BLOG_POSTS_TITLE
        .run(i18N::translate)
        .let {
            AvailabilityTag(
                text = it,
                icon = IconModel(ImageResource.QuebecOriginOutline),
            )
        }

    /**
     * The label is translated at construction. The link target comes from its own translation key
     * and is looked up only when the button is pressed.
     */
    override val title = TranslationKey.HOME_QUEBEC_BLOG_POSTS_DISCOVER_BUTTON
        .run(i18N::translate)
        .let {
            ButtonModel(
                stateFlowOf(it),
                action = {
                    navigationDelegate?.openLink(
                        url = TranslationKey.HOME_QUEBEC_BLOG_POSTS_DISCOVER_BUTTON_URL
                            .run(i18N::translate),
                    )
                },
            )
        }

    /**
     * The category id is read from the environment once, and that single category lookup drives
     * the banner.
     */
    override val banner = categoriesUseCase
        .getCategoryById(environmentBridge.getCategoryId())
        .map { result ->
            when (result) {
                is Result.Success -> result.value.categorySectionOf()
                is Result.Loading -> storeScreenPreview()
                is Result.Error -> null
            }
        }
        .stateInWhileSubscribed(viewModelScope, storeScreenPreview())

    /**
     * Pressing the banner records a checkout event first, then navigates to this category's
     * subcategories in the product catalog.
     */
    private fun SearchCategoryViewData.categorySectionOf() = ActionButtonState(
        content = stateFlowOf(
            AvailabilityTag(
                icon = IconModel(ImageResource.MadeInQuebec),
                text = i18N.translate(TranslationKey.HOME_QUEBEC_BLOG_POSTS_ESPACE_QUEBEC_BUTTON),
            )
        ),
        action = {
            analyticsServiceBridge.trackCheckout()
            val navigationData = SearchSubCategoriesNavigationData(
                categoryViewData = this,
                catalog = Catalog.PRODUCT,
            )
            navigationDelegate?.navigateTo(navigationData)
        },
    )

    /**
     * Premium items carry category and body text besides the image and title. Pressing one tracks
     * the post and then opens its url. If navigationDelegate is null, the press is only tracked.
     */
    private fun BlogPostViewData.premiumItemOf() = ButtonModel(
        stateFlowOf(
            BlogPost(
                imageContent = Caption(imageUrl, null, imageContentDescription),
                category = category,
                title = title,
                text = content,
            )
        ),
        action = {
            analyticsServiceBridge.trackBlogPost(this)
            navigationDelegate?.openLink(url)
        },
    )

    /**
     * Regular items show only the image and title, but their press handling matches the premium
     * items.
     */
    private fun BlogPostViewData.regularItemOf() = ButtonModel(
        stateFlowOf(
            RegularPost(
                isLoading = false, // we keep this value as false
                imageContent = Caption(imageUrl, null, imageContentDescription),
                title = title,
            )
        ),
        action = {
            analyticsServiceBridge.trackBlogPost(this)
            navigationDelegate?.openLink(url)
        },
    )
}
