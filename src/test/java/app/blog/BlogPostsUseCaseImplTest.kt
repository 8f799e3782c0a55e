/*
 * Feeds BlogPostsUseCaseImpl a fixed list of posts through a repository stub, with a translator
 * that supplies the Quebec tag id and the press category id. The test then checks the first
 * featured list. The expected order traces the rules: premium Quebec posts p1 to p3 by position,
 * with p4 cut at three. Then come the five newest other Quebec posts, n6 down to n2, with n1 cut.
 * The press post, the untagged post and the blank-titled post never appear.
 */
package app.blog

import api.models.BlogPostResponse
import api.models.BlogPostsResponse
import app.repository.BlogPostsRepository
import app.translation.TranslationKey
import i18n.I18n
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result

/** The home's Quebec section: Quebec-tagged posts, premium first (3 at most), then 5 others; no press release. */
class BlogPostsUseCaseImplTest {
    private val i18n = object : I18n {
        // The use case reads the tag and category ids as translations. Every other key answers an
        // empty string.
        override fun translate(key: Translatable) = when (key) {
            TranslationKey.HOME_QUEBEC_ARTICLES_QC_TAG_ID -> "qc"
            TranslationKey.HOME_QUEBEC_ARTICLES_PRESS_RELEASE_CATEGORY_ID -> "press"
            else -> ""
        }
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = translate(key)
        override fun translate(key: Translatable, count: Int) = translate(key)
    }

    /**
     * The defaults make a plain Quebec post: not premium, last by position, day 1 and no category.
     * The day is padded to two digits in the publish time, so a higher day is newer.
     */
    private fun post(title: String, premium: Boolean = false, position: Int = Int.MAX_VALUE, day: Int = 1,
                     tags: List<String> = listOf("qc"), categories: List<String> = emptyList()) =
        BlogPostResponse(title = title, url = "/$title", publishTime = "2026-01-%02d".format(day), tags = tags,
            categories = categories, isPremium = premium, position = position)

    @Test
    fun quebecPostsArePremiumByPositionThenTheNewestOthers() {
        // Given out of order, so the expected list can only come from sorting.
        val posts = listOf(
            post("p3", premium = true, position = 3), post("p1", premium = true, position = 1),
            post("p2", premium = true, position = 2), post("p4", premium = true, position = 4),
            post("press", categories = listOf("press")), post("elsewhere", tags = emptyList()),
            post("untitled").copy(title = " "),
        ) + (1..6).map { post("n$it", day = it) }
        val repository = object : BlogPostsRepository {
            // Ignores the cache policy and emits a single success.
            override fun getBlogPosts(requestType: app.cache.CachePolicy.CachePolicyMode) =
                flowOf(Result.success(BlogPostsResponse(posts)))
        }
        val featured = runBlocking { BlogPostsUseCaseImpl(i18n, repository).featuredBlogPosts.first() }
        assertEquals(listOf("p1", "p2", "p3", "n6", "n5", "n4", "n3", "n2"),
            (featured as Result.Success).value.map { it.title })
    }
}
