/*
 * Compares dotted versions of the form major.minor.patch numerically, part by part. Each part
 * parser returns -1 when its part is missing or not an integer, and both comparison methods then
 * answer false. isInRange treats a null bound as open and delegates to them.
 */
package app.util;

public class VersionComparator {
    private static int compareInts(int value1, int value2) {
        if (value1 > value2) {
            return 1;
        }
        if (value1 < value2) {
            return -1;
        }
        return 0;
    }

    public static int majorPart(String version) {
        // Takes the text before the first dot; a version with no dot gives -1.
        if (!version.contains(".")) {
            return -1;
        }
        return parseVersionPart(version.substring(0, version.indexOf(".")));
    }

    public static int minorPart(String version) {
        if (!version.contains(".") || version.indexOf(".") == version.length() - 1 || version.indexOf(".") == version.lastIndexOf(".")) {
            return -1;
        }
        return parseVersionPart(version.substring(version.indexOf(".") + 1, version.lastIndexOf(".")));
    }

    public static int patchPart(String version) {
        if (!version.contains(".")) {
            return -1;
        }
        // Takes the text after the last dot, so "1.2" gives 2 even though its minor part is -1.
        return parseVersionPart(version.substring(version.lastIndexOf(".") + 1));
    }

    public static boolean isNewerOrEqual(String currentVersion, String minVersion) {
        // A null minimum always passes; a null currentVersion is not checked here and throws on
        // contains.
        if (minVersion == null) {
            return true;
        }
        int currentMajor = majorPart(currentVersion);
        int currentMinor = minorPart(currentVersion);
        int currentPatch = patchPart(currentVersion);
        int minMajor = majorPart(minVersion);
        int minMinor = minorPart(minVersion);
        int minPatch = patchPart(minVersion);
        if (currentMajor == -1 || currentMinor == -1 || currentPatch == -1 || minMajor == -1 || minMinor == -1 || minPatch == -1) {
            return false;
        }
        int majorCompare = compareInts(currentMajor, minMajor);
        if (majorCompare != 0) {
            // The first differing part decides: "2.0.0" against "1.9.9" is newer at the major
            // part, while "1.4.2" against "1.4.3" falls through to the patch and is false.
            return majorCompare > 0;
        }
        int minorCompare = compareInts(currentMinor, minMinor);
        if (minorCompare != 0) {
            return minorCompare > 0;
        }
        if (currentPatch >= minPatch) {
            return true;
        }
        return false;
    }

    public static boolean isInRange(String currentVersion, String minVersion, String maxVersion) {
        if (currentVersion == null) {
            return false;
        }
        // With both bounds null the result is true without any parsing, so even an unparseable
        // version passes.
        if (minVersion == null && maxVersion == null) {
            return true;
        }
        if (minVersion != null && maxVersion == null) {
            return isNewerOrEqual(currentVersion, minVersion);
        }
        if (minVersion == null && maxVersion != null) {
            return isOlderOrEqual(currentVersion, maxVersion);
        }
        return isNewerOrEqual(currentVersion, minVersion) && isOlderOrEqual(currentVersion, maxVersion);
    }

    public static boolean isOlderOrEqual(String currentVersion, String maxVersion) {
        // Mirrors isNewerOrEqual: a null maximum passes, any -1 part fails, and the first
        // differing part must be lower.
        if (maxVersion == null) {
            return true;
        }
        int currentMajor = majorPart(currentVersion);
        int currentMinor = minorPart(currentVersion);
        int currentPatch = patchPart(currentVersion);
        int maxMajor = majorPart(maxVersion);
        int maxMinor = minorPart(maxVersion);
        int maxPatch = patchPart(maxVersion);
        if (currentMajor == -1 || currentMinor == -1 || currentPatch == -1 || maxMajor == -1 || maxMinor == -1 || maxPatch == -1) {
            return false;
        }
        int majorCompare = compareInts(currentMajor, maxMajor);
        if (majorCompare != 0) {
            return majorCompare < 0;
        }
        int minorCompare = compareInts(currentMinor, maxMinor);
        if (minorCompare != 0) {
            return minorCompare < 0;
        }
        if (currentPatch <= maxPatch) {
            return true;
        }
        return false;
    }

    public static int parseVersionPart(String versionPart) {
        try {
            return Integer.parseInt(versionPart);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
