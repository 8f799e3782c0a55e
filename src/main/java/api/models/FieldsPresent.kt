/*
 * Checks that a blog post has a non-blank title, url and publish time.
 */
package api.models

internal fun BlogPostResponse.isComplete(): Boolean {
    return !title.isNullOrBlank() &&
            !url.isNullOrBlank() &&
            !publishTime.isNullOrBlank()
}
