package com.norvabex.android.inspire

import kotlinx.serialization.Serializable as SerializableAnnotation

/**
 * Wraps the loyalty objects; the list may hold more than one pass.
 */
@SerializableAnnotation
data class GoogleWalletDalleLiaPayload(
    val loyaltyObjects: List<GoogleWalletDalleLiaPass>
)
