/*
 * Declares the debug menu contract: observe and set a date-time override, a forced promotions
 * refresh flag and a version string.
 */
package debugmenu

import kotlinx.coroutines.flow.Flow

interface DebugMenuUseCase {

    fun getOverriddenDateTime(): Flow<OverriddenDeviceDateTime>

    fun isForceRefreshPromotionsEnabled(): Flow<Boolean>

    fun setVersion(version: String)

    fun setDateTime(dateTime: OverriddenDeviceDateTime)

    fun setForceRefreshEnabled(enabled: Boolean)

    fun observeVersion(): Flow<String>

}
