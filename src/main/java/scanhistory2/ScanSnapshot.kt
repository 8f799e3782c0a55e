/*
 * Records which product SKU was scanned and when, in serializable form.
 */
package scanhistory2

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.serializers.InstantIso8601Serializer

/**
 * Encoded data names this type by the serial name below and stores the instant as an ISO-8601
 * string.
 */
@Serializable // Generates an implementation of kotlinx.serialization.KSerializer<ScanSnapshot>
@SerialName("com.norvabex.mobile.common.domain.models.scanhistory.ScanSnapshot")
data class ScanSnapshot(
    val productSku: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val momentOfScan: Instant,
)
