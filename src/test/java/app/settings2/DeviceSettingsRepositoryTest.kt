/*
 * Runs DeviceSettingsRepositoryImpl under Robolectric on a real preferences file, with errors
 * collected by a listener and a map standing in for the old key-value storage. One test stores a
 * string where a boolean setting belongs and expects the default, one reported
 * SharedPreferencesTypeMismatchException and the entry removed. The other puts a value only in the
 * old storage and expects it read and written into the preferences file.
 */
package app.settings2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callback2.ErrorListener
import app.prefs.SharedPrefsStore
import app.settings3.SettingsDefaults
import app.settings3.SharedPreferencesTypeMismatchException
import app.store2.KeyValueStorageBridge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reading a device setting: a wrong stored type, a value only the old storage holds, the default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceSettingsRepositoryTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val errors = mutableListOf<Throwable>()
    private val oldStorage = mutableMapOf<String, Boolean>()

    private val repository = DeviceSettingsRepositoryImpl(
        SharedPrefsStore(prefs, commit = true),
        object : ErrorListener {
            override fun onMessage(message: String) {}
            override fun onError(error: Throwable) { errors += error }
        },
        object : KeyValueStorageBridge {
            // Only booleans come from the map; strings and ints always answer the default they are
            // given.
            override fun getBoolean(key: String, defaultValue: Boolean) = oldStorage[key] ?: defaultValue
            override fun getString(key: String, defaultValue: String?) = defaultValue
            override fun getInt(key: String, defaultValue: Int) = defaultValue
            override fun contains(key: String) = key in oldStorage
            override fun remove(key: String) { oldStorage.remove(key) }
        },
    )
    private val setting = SettingsDefaults.ShowOnboardingTooltipDefault

    @Test
    fun wrongStoredTypeIsReportedRemovedAndReadAsDefault() = runBlocking {
        // commit writes synchronously, so the wrong-typed entry is in place before the read.
        prefs.edit().putString(setting.key, "yes").commit()

        assertEquals(true, repository.get(setting).first())
        assertTrue(errors.single() is SharedPreferencesTypeMismatchException)
        assertFalse(prefs.contains(setting.key))
    }

    @Test
    fun valueOnlyInOldStorageIsReadAndCopiedIntoSettings() = runBlocking {
        oldStorage[setting.key] = false

        assertEquals(false, repository.get(setting).first())
        // Reading with a fallback of true and getting false shows the copied entry, since false
        // can only come from a stored value.
        assertEquals(false, prefs.getBoolean(setting.key, true))
        assertTrue(errors.isEmpty())
    }
}
