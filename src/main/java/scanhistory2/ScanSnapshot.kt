package scanhistory2

import f80.k_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import l80.j_2

/**
 * The serial name is fixed, so renaming or moving this class leaves the type name in serialized
 * data unchanged.
 */
@Serializable // Generates an implementation of kotlinx.serialization.KSerializer<ScanSnapshot>
@SerialName("com.norvabex.mobile.common.domain.models.scanhistory.ScanSnapshot")
data class ScanSnapshot(
    val productSku: String,
    @Serializable(with = j_2::class)
    val momentOfScan: k_2,
)
