/*
 * Sealed serializable base for result items, giving each an optional key and a mutable isRemoved
 * flag that starts false.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.ItemViewData")
sealed class ItemViewData(
    open val key: String?,
    open var isRemoved: Boolean = false,
)
