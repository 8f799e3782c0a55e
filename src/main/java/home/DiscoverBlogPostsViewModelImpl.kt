/*
 * Turns the blog post source's result stream into a state flow of clickable post buttons for the
 * home blog section, alongside a translated discover button and footer tag. Loading maps to
 * placeholder items, an error to an empty list and success to one button per post. Each click
 * sends an analytics event first and then opens a link through the navigation delegate. The link
 * is skipped when no delegate is set.
 */
package home

import app.blog.BlogPostViewData
import app.blog.BlogPostsSource
import i18n.I18n
import result.Result
import app.store2.AnalyticsTracker
import tags.AvailabilityTag
import app.translation.TranslationKey
import buttons.ButtonModel
import app.ui.Caption
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.map
import viewmodel.viewModelScope

internal class DiscoverBlogPostsViewModelImpl(
    private val i18N: I18n,
    private val analyticsServiceBridge: AnalyticsTracker,
    blogPostsUseCase: BlogPostsSource,
) : BlogViewModel() {
    private val discoverButton = ButtonModel(
        content = stateFlowOf(value = i18N.translate(key = TranslationKey.HOME_BLOG_POSTS_DISCOVER_BUTTON)),
        action = ::onDiscoverClick
    )

    /**
     * The title is the discover button itself, so its translated text and its click action are the
     * same object.
     */
    override val title: ButtonModel<String>
        get() = discoverButton

    /**
     * Until the source first emits, subscribers see the placeholder items given as the initial
     * value.
     */
    override val blogPosts = blogPostsUseCase.sampleBlogPosts
        .map {
            // An error gives an empty list, so no posts and no placeholders are shown. Loading
            // reads the placeholderItems getter, which builds a new list of buttons on each read.
            when (it) {
                is Result.Success -> it.value.map { post -> createPostItem(post = post) }
                is Result.Error -> emptyList()
                is Result.Loading -> placeholderItems
            }
        }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = placeholderItems
        )

    /**
     * Built once at construction from the blog posts title key.
     */
    override val footer: AvailabilityTag = AvailabilityTag(
        text = i18N.translate(key = TranslationKey.HOME_BLOG_POSTS_TITLE)
    )

    /**
     * The post's content is shown in the text slot. A click tracks the post, then opens
     * post.url.
     */
    private fun createPostItem(post: BlogPostViewData): ButtonModel<BlogPost> {
        return ButtonModel(
            content = stateFlowOf(
                value = BlogPost(
                    imageContent = Caption(
                        data = post.imageUrl,
                        placeholder = null,
                        contentDescription = post.imageContentDescription
                    ),
                    category = post.category,
                    title = post.title,
                    text = post.content
                )
            ),
            action = { onPostClick(post) }
        )
    }

    /**
     * Calls trackAppOpen, then opens the URL stored under a translation key rather than a fixed
     * address.
     */
    private fun onDiscoverClick() {
        analyticsServiceBridge.trackAppOpen()
        navigationDelegate?.openLink(
            url = i18N.translate(key = TranslationKey.HOME_BLOG_POSTS_DISCOVER_BUTTON_URL)
        )
    }

    /**
     * The post's analytics event is sent before navigation, so it is recorded even when no
     * delegate is set.
     */
    private fun onPostClick(post: BlogPostViewData) {
        analyticsServiceBridge.trackBlogPost(blogPost = post)
        navigationDelegate?.openLink(url = post.url)
    }
}
