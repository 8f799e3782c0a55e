package app.util

import app.member.Platform
import app.model.AppConfiguration
import app.model.DeviceInfo.PlatformType
import app.model.PlatformConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version check's rules: this platform's entry of the mobile config, versions compared part by part. */
class ReleaseRulesTest {
    private fun config(supported: String, available: String) = AppConfiguration().apply {
        setPlatforms(listOf(
            PlatformConfig().apply { setType(PlatformType.IOS); setLastSupportedVersion("9.0"); setLastAvailableVersion("9.0") },
            PlatformConfig().apply { setType(PlatformType.ANDROID); setLastSupportedVersion(supported); setLastAvailableVersion(available) },
        ))
    }

    @Test
    fun minimumVersionIsThisPlatformsLastSupported() {
        assertFalse(ReleaseRules.meetsMinVersion(config("2.1", "3.0"), Platform.ANDROID, "2.0.9"))
        assertTrue(ReleaseRules.meetsMinVersion(config("2.1", "3.0"), Platform.ANDROID, "2.10"))
        // A version that can't be read never locks the user out.
        assertTrue(ReleaseRules.meetsMinVersion(config("2.1", "3.0"), Platform.ANDROID, "dev"))
    }

    @Test
    fun outdatedMeansBelowTheLastAvailable() {
        assertTrue(ReleaseRules.isVersionBelowMin(config("1.0", "3.0"), Platform.ANDROID, "2.9.9"))
        assertFalse(ReleaseRules.isVersionBelowMin(config("1.0", "3.0"), Platform.ANDROID, "3.0.0"))
    }
}
