package app.settings4

import app.settings3.SettingsDefaults
import kotlinx.coroutines.flow.Flow

/**
 * Reads constants as flows and writes them, keyed by their settings defaults.
 */
interface ConstantSettings {
    fun <T> getConstant(constant: SettingsDefaults<T>): Flow<T>
    fun <T> setConstant(constant: SettingsDefaults<T>, value: T)
}
