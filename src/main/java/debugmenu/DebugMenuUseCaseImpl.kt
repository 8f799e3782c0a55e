/*
 * Implements the debug menu by keeping each value as a constant in ConstantSettings, keyed by a
 * SettingsDefaults entry. The date-time override uses ObjectDefault, the refresh flag uses
 * AlwaysFalseDefault and the version uses EmptyStringDefault. Each setter writes the same key that
 * its matching getter reads.
 */
package debugmenu

import app.settings3.SettingsDefaults
import app.settings4.ConstantSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DebugMenuUseCaseImpl(private val deviceSettingsUseCase: ConstantSettings) :
    DebugMenuUseCase {

    override fun getOverriddenDateTime(): Flow<OverriddenDeviceDateTime> {
        return deviceSettingsUseCase.getConstant(SettingsDefaults.ObjectDefault)
    }

    override fun isForceRefreshPromotionsEnabled(): Flow<Boolean> {
        // Forced refresh is on when the stored flag is true or an override is set, so a false flag
        // with Value(epoch) still gives true and a false flag with NotSet gives false. combine
        // emits only after both flows have emitted once.
        return combine(
            deviceSettingsUseCase.getConstant(SettingsDefaults.AlwaysFalseDefault),
            deviceSettingsUseCase.getConstant(SettingsDefaults.ObjectDefault)
        ) { refresh, dateTime -> refresh || dateTime is OverriddenDeviceDateTime.Value }

    }

    override fun setVersion(version: String) {
        deviceSettingsUseCase.setConstant(SettingsDefaults.EmptyStringDefault, version)
    }

    override fun setDateTime(dateTime: OverriddenDeviceDateTime) {
        deviceSettingsUseCase.setConstant(SettingsDefaults.ObjectDefault, dateTime)
    }

    override fun setForceRefreshEnabled(enabled: Boolean) {
        deviceSettingsUseCase.setConstant(SettingsDefaults.AlwaysFalseDefault, enabled)
    }

    override fun observeVersion(): Flow<String> {
        return deviceSettingsUseCase.getConstant(SettingsDefaults.EmptyStringDefault)
    }

}
