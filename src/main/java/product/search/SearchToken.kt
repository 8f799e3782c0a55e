/*
 * Wraps a random UUID string as a serializable search key whose serial name stays fixed regardless
 * of the package.
 */
package product.search

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.repositories.search.SearchToken")
data class SearchToken(val uuiId: String) {
    companion object {
        /**
         * Each call draws a new random UUID, so tokens are distinct in practice.
         */
        fun newToken(): SearchToken {
            return SearchToken(UUID.randomUUID().toString())
        }
    }
}
