/*
 * Models the debug date-time override as either NotSet or a Value holding an epoch. The fixed
 * SerialName strings keep the serialized form independent of the Kotlin package and class names.
 */
package debugmenu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.debugmenu.OverriddenDeviceDateTime")
sealed interface OverriddenDeviceDateTime {

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.debugmenu.OverriddenDeviceDateTime.NotSet")
    object NotSet : OverriddenDeviceDateTime

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.debugmenu.OverriddenDeviceDateTime.Value")
    data class Value(val epoch: Long) : OverriddenDeviceDateTime
}
