package fragment

import app.review3.ReviewHeaderViewModel
import app.review3.ReviewReasonItemModel

/**
 * A list item holding either a review or the review header.
 */
internal class ReviewListItem(
    val reviewViewModel: ReviewReasonItemModel? = null,
    val headerReviewViewModel: ReviewHeaderViewModel? = null
)
