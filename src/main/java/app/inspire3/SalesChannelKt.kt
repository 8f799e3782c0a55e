/*
 * Maps channel code strings to PurchaseChannel values.
 */
package app.inspire3

fun String?.toSalesChannel(): PurchaseChannel {
    // Matching is exact and case-sensitive, so null and any unlisted code map to OTHER; for
    // example, "saq.com" gives OTHER.
    return when (this) {
        "SAQ_COM" -> PurchaseChannel.WEBSITE
        "SAQ.COM" -> PurchaseChannel.WEBSITE
        "PDV" -> PurchaseChannel.STORE
        "CV" -> PurchaseChannel.COURRIER_VINICOLE
        "CRC" -> PurchaseChannel.CRC
        else -> PurchaseChannel.OTHER
    }
}
