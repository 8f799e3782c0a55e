package com.norvabex.android.inspire

import kotlinx.serialization.Serializable as SerializableAnnotation

/**
 * Barcode shown on the wallet pass; alternateText is optional and defaults to null.
 */
@SerializableAnnotation
data class GoogleWalletBarcode(
    val type: String,
    val value: String,
    val alternateText: String? = null
)
