/*
 * Serializable barcode data; alternate text is optional and decodes to null when missing.
 */
package com.norvabex.android.inspire

import kotlinx.serialization.Serializable

@Serializable
data class GoogleWalletBarcode(
    val type: String,
    val value: String,
    val alternateText: String? = null
)
