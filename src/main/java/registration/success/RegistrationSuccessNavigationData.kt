/*
 * Serializable payload for registration success navigation; only destination must be supplied,
 * since it has no default.
 */
package registration.success

import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the encoded type name the same even if this class is renamed or moved
 * to another package.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessNavigationData")
data class RegistrationSuccessNavigationData(
    val isUserInitie: Boolean = false,
    val cardNumber: String? = null,
    val destination: RegistrationInspireNavigationData.Destination
)
