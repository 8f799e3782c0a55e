/*
 * Builds two lists of blog post view data from the repository's cached posts: a Quebec-tagged
 * selection and a premium selection without that tag. Each property maps a successful repository
 * result through a private pipeline. The pipeline drops incomplete posts, sorts with a chain of
 * nested comparators, filters by translated tag and category ids, trims the count and converts to
 * view data.
 */
package app.blog

import i18n.I18n
import api.models.BlogPostResponse
import api.models.isComplete
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import app.repository.BlogPostsRepository
import result.Result
import app.cache.CachePolicy.CachePolicyMode as CachePolicy
import result.mapSuccess

class BlogPostsUseCaseImpl(
    private val i18N: I18n,
    private val blogPostRepository: BlogPostsRepository,
) : BlogPostsSource {

    /**
     * A getter, so each read asks the repository for a new flow rather than sharing one instance.
     */
    override val featuredBlogPosts: Flow<Result<List<BlogPostViewData>, Throwable>> get() =
        blogPostRepository.getBlogPosts(CachePolicy.USE_CACHE).mapSuccess { it.posts.buildQuebecPosts() }

    override val sampleBlogPosts: Flow<Result<List<BlogPostViewData>, Throwable>> get() =
        blogPostRepository.getBlogPosts(CachePolicy.USE_CACHE).mapSuccess { it.posts.buildRegularPosts() }

    /**
     * Partition keeps the sorted order within each half, so the result holds up to three premium
     * posts followed by up to five others; for example four premium and two regular matches yield
     * three plus two, five posts.
     */
    private fun List<BlogPostResponse>.buildQuebecPosts(): List<BlogPostViewData> =
        filter { it.isComplete() }
            .sortByPriority()
            .filter {
                it.tags.contains(i18N.translate(TranslationKey.HOME_QUEBEC_ARTICLES_QC_TAG_ID)) &&
                    !it.categories.contains(i18N.translate(TranslationKey.HOME_QUEBEC_ARTICLES_PRESS_RELEASE_CATEGORY_ID))
            }
            .map { it.toBlogPost() }
            .partition { it.isPremium }
            .let { (premiums, nonPremiums) -> premiums.take(3) + nonPremiums.take(5) }

    /**
     * Only premium posts pass the filter, so the order here comes from position and then publish
     * time; take(5) runs before mapping, so at most five posts are converted.
     */
    private fun List<BlogPostResponse>.buildRegularPosts(): List<BlogPostViewData> =
        filter { it.isComplete() }
            .sortByPriority()
            .filter { it.isPremium && !it.tags.contains(i18N.translate(TranslationKey.HOME_QUEBEC_ARTICLES_QC_TAG_ID)) }
            .take(5)
            .map { it.toBlogPost() }

    // Premium posts first, then by position (premium only), then newest publish time first.
    private fun List<BlogPostResponse>.sortByPriority(): List<BlogPostResponse> =
        sortedWith(
            SecondaryRankComparator(
                PriorityComparator(
                    FeaturedFirstComparator()
                )
            )
        )

    /**
     * Missing title and url are replaced via orEmpty; every other field is copied across as is.
     */
    private fun BlogPostResponse.toBlogPost(): BlogPostViewData = BlogPostViewData(
        title = title.orEmpty(),
        content = content,
        imageUrl = imageUrl,
        imageContentDescription = imageContentDescription,
        category = category,
        url = url.orEmpty(),
        isPremium = isPremium,
        promotionName = promotionName,
        promotionId = promotionId,
        promotionType = promotionType,
        bannerFormat = bannerFormat,
        creativeName = creativeName,
        creativeSlot = creativeSlot
    )

    private class FeaturedFirstComparator : Comparator<BlogPostResponse> {
        override fun compare(left: BlogPostResponse, right: BlogPostResponse): Int =
            compareValues(right.isPremium, left.isPremium)
    }

    private class PriorityComparator(
        private val comparator: Comparator<BlogPostResponse>
    ) : Comparator<BlogPostResponse> {
        override fun compare(left: BlogPostResponse, right: BlogPostResponse): Int {
            // Asks the wrapped comparator first and only breaks its ties.
            val result = comparator.compare(left, right)
            if (result != 0) return result
            // Every non-premium post gets Int.MAX_VALUE, sorting after any premium position and
            // tying with other non-premium posts, which leaves their order to the outer
            // comparator.
            return compareValues(
                left.takeIf { it.isPremium }?.position ?: Int.MAX_VALUE,
                right.takeIf { it.isPremium }?.position ?: Int.MAX_VALUE
            )
        }
    }

    private class SecondaryRankComparator(
        private val comparator: Comparator<BlogPostResponse>
    ) : Comparator<BlogPostResponse> {
        override fun compare(left: BlogPostResponse, right: BlogPostResponse): Int {
            val result = comparator.compare(left, right)
            if (result != 0) return result
            // Right and left are swapped, giving descending publish time.
            return compareValues(right.publishTime, left.publishTime)
        }
    }

    companion object
}
