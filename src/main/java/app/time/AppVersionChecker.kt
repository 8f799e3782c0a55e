/*
 * Checks whether an app version string lies within optional inclusive minimum and maximum bounds.
 * isVersionInRange dispatches on which bounds are present, and isAtLeast and isAtMost each parse
 * both strings with parseVersion into major, minor and patch numbers, then compare them field by
 * field. A string that cannot be parsed makes either comparison false, so an unreadable app or
 * bound version is out of range unless both bounds are null.
 */
package app.time

object AppVersionChecker {
    fun isVersionInRange(appVersionName: String?, minVersion: String?, maxVersion: String?): Boolean {
        // A null app version is out of range even when no bounds are set.
        if (appVersionName == null) return false

        if (minVersion == null && maxVersion == null) return true

        if (minVersion != null && maxVersion == null) {
            return isAtLeast(appVersionName = appVersionName, versionToCompare = minVersion)
        }

        if (minVersion == null && maxVersion != null) {
            return isAtMost(appVersionName = appVersionName, versionToCompare = maxVersion)
        }

        // With both bounds set, both ends are inclusive: 1.2.0 with bounds 1.2.0 and 1.3.5 passes.
        return isAtLeast(appVersionName, minVersion) && isAtMost(appVersionName, maxVersion)
    }

    private fun parseVersion(version: String): Triple<Int, Int, Int> {
        val parts = version.split(".")
        if (parts.size < 3) return Triple(-1, -1, -1)
        val major = parts[0].toIntOrNull() ?: -1
        val minor = parts[1].toIntOrNull() ?: -1
        val patch = parts[2].toIntOrNull() ?: -1
        return Triple(major, minor, patch)
    }

    private fun isAtLeast(appVersionName: String, versionToCompare: String?): Boolean {
        if (versionToCompare == null) return true

        val (appMajor, appMinor, appPatch) = parseVersion(appVersionName)
        val (compareMajor, compareMinor, comparePatch) = parseVersion(versionToCompare)

        // Return false if we can't parse either version
        if (appMajor == -1 || appMinor == -1 || appPatch == -1 ||
            compareMajor == -1 || compareMinor == -1 || comparePatch == -1
        ) {
            return false
        }

        // Major decides first, then minor, then patch; app 2.0.0 against 1.9.9 is true at the
        // major step without looking further.
        return when {
            appMajor > compareMajor -> true
            appMajor < compareMajor -> false
            appMinor > compareMinor -> true
            appMinor < compareMinor -> false
            else -> appPatch >= comparePatch
        }
    }

    private fun isAtMost(appVersionName: String, versionToCompare: String?): Boolean {
        if (versionToCompare == null) return true

        val (appMajor, appMinor, appPatch) = parseVersion(appVersionName)
        val (compareMajor, compareMinor, comparePatch) = parseVersion(versionToCompare)

        // Return false if we can't parse either version
        if (appMajor == -1 || appMinor == -1 || appPatch == -1 ||
            compareMajor == -1 || compareMinor == -1 || comparePatch == -1
        ) {
            return false
        }

        // Mirrors isAtLeast: app 1.4.0 against maximum 1.3.9 returns false at the minor step.
        return when {
            appMajor < compareMajor -> true
            appMajor > compareMajor -> false
            appMinor < compareMinor -> true
            appMinor > compareMinor -> false
            else -> appPatch <= comparePatch
        }
    }
}
