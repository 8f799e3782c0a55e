/*
 * Holds a notice message with warning and close icons; every instance uses the same constant item
 * key.
 */
package search.viewdata

import app.resources5.ImageResource
import kotlinx.serialization.Serializable

@Serializable
data class SAQDepotNoticeViewData(
    val message: String,
    val warningIcon: ImageResource,
    val closeIcon: ImageResource
) : ItemViewData(
    key = "saqDepotNotice"
)
