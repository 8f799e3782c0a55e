/*
 * Exposes the customer profile as a flow of results, with suspend calls to load it, register a
 * card or email, and clear it.
 */
package app.inspire3

import api.models.UserProfileResponse
import result.Result
import kotlinx.coroutines.flow.Flow

interface CustomerRegistrationRepository: CacheClearable {
    override fun clear()

    fun observeCustomer(): Flow<Result<UserProfileResponse, Throwable>>

    suspend fun loadCustomer()

    suspend fun registerCard(cardNumber: String, acceptCommunications: Boolean)

    suspend fun registerEmail(email: String)
}
