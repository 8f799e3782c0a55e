/*
 * Serializable payload holding the list of pass records carried inside the token.
 */
package com.norvabex.android.inspire

import kotlinx.serialization.Serializable

@Serializable
data class GoogleWalletDalleLiaPayload(
    val loyaltyObjects: List<GoogleWalletDalleLiaPass>
)
