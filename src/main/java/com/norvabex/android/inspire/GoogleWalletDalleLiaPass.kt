package com.norvabex.android.inspire

import kotlinx.serialization.Serializable as SerializableAnnotation

/**
 * One loyalty object within the payload; every pass carries exactly one barcode.
 */
@SerializableAnnotation
data class GoogleWalletDalleLiaPass(
    val id: String,
    val classId: String,
    val accountId: String,
    val accountName: String,
    val state: String,
    val barcode: GoogleWalletBarcode
)
