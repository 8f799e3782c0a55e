package com.norvabex.android.inspire

import annotations.SerializableAnnotation

/**
 * Wraps the loyalty objects; the list may hold more than one pass.
 */
@SerializableAnnotation
data class GoogleWalletDalleLiaPayload(
    val loyaltyObjects: List<GoogleWalletDalleLiaPass>
)
