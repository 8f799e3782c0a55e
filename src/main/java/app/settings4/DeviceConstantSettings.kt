package app.settings4

import app.settings2.SettingsRepository
import app.settings3.SettingsDefaults
import kotlinx.coroutines.flow.Flow

/**
 * Implements the constants interface by passing every read and write straight to the injected
 * settings repository. The constant itself serves as the key for both calls.
 */
class DeviceConstantSettings(
    private val deviceSettingsRepository: SettingsRepository
) : ConstantSettings {

    override fun <T> getConstant(constant: SettingsDefaults<T>): Flow<T> {
        return deviceSettingsRepository.get(constant)
    }

    override fun <T> setConstant(constant: SettingsDefaults<T>, value: T) {
        return deviceSettingsRepository.update(constant, value)
    }
}
