/*
 * Serializable pass record naming its account and class, with a state string and a barcode; all
 * fields are required.
 */
package com.norvabex.android.inspire

import kotlinx.serialization.Serializable

@Serializable
data class GoogleWalletDalleLiaPass(
    val id: String,
    val classId: String,
    val accountId: String,
    val accountName: String,
    val state: String,
    val barcode: GoogleWalletBarcode
)
