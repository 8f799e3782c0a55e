/*
 * Serializable navigation argument carrying a shared list's code under a fixed serial name.
 */
package favorite.detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.favorite.detail.SharedFavoriteListNavigationData")
data class SharedFavoriteListNavigationData(val wishlistCode: String)
