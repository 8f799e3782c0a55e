/*
 * Decides whether a client qualifies, either from AppConfig product entries or from an order's
 * target attributes. findPlatformBuild finds the config entry for a platform, and the build and
 * version checks compare the client against that entry. matchesPlatform and matchesVersion read
 * the "targetPlatform" and "targetVersion" attributes of an order instead.
 */
package app.util;

import account.OrderDetails;
import app.account.DeviceInfoProvider;
import app.model.AppConfig;
import app.model.DeviceInfo;
import app.model.DeviceInfo.PlatformType;
import app.member.Platform;
import app.model.Version;
import app.util2.CollectionUtils;

public class ReleaseRules {

  /**
   * The first matching entry wins. Only ANDROID and IOS can match, so any other platform gives
   * null.
   */
  private static DeviceInfo findPlatformBuild(AppConfig appConfig, Platform platform) {
    if (CollectionUtils.isNotEmptyList(appConfig.getProducts())) {
      for (DeviceInfo deviceInfo : appConfig.getProducts()) {
        if ((deviceInfo.type() == PlatformType.ANDROID && platform == Platform.ANDROID)
            || (deviceInfo.type() == PlatformType.IOS && platform == Platform.IOS)) {
          return deviceInfo;
        }
      }
    }
    return null;
  }

  public static boolean isBuildCompatible(AppConfig appConfig, Platform platform, Integer build) {
    DeviceInfo deviceInfo = findPlatformBuild(appConfig, platform);
    // True only when the client build is at most the configured build number. With no matching
    // entry or a null build number the result is false, and a null build throws when it is
    // unboxed.
    return (deviceInfo != null) && (deviceInfo.getBuildNumber() != null)
        && (build <= deviceInfo.getBuildNumber());
  }

  public static boolean matchesPlatform(OrderDetails order, DeviceInfoProvider clientInfo) {
    // The order's attributes must be non-null.
    String targetPlatform = order.getAttributes().get("targetPlatform");

    // null target platform means for all
    if (targetPlatform == null || targetPlatform.trim().isEmpty()
        || "null".equalsIgnoreCase(targetPlatform)) {
      return true;
    }

    // The target is compared with the enum name without regard to case, so "android" matches
    // ANDROID.
    if (targetPlatform.equalsIgnoreCase(clientInfo.getPlatform().name())) {
      return true;
    }

    return false;
  }

  public static boolean matchesVersion(OrderDetails order, DeviceInfoProvider clientInfo) {
    String targetVersion = order.getAttributes().get("targetVersion");

    // null target version means for all
    if (targetVersion == null || targetVersion.trim().isEmpty()
        || "null".equalsIgnoreCase(targetVersion)) {
      return true;
    }

    // Apart from case, the match must be exact, so "2.1" does not match "2.1.0".
    if (targetVersion.equalsIgnoreCase(clientInfo.getVersionName2())) {
      return true;
    }
    return false;
  }

  public static boolean isVersionBelowMin(AppConfig appConfig, Platform platform, String version) {
    try {
      final Version version1 = new Version(version);
      final DeviceInfo deviceInfo = findPlatformBuild(appConfig, platform);
      if (deviceInfo != null) {
        // The minimum comes from getDeviceName. An unparseable version, a missing entry or any
        // exception gives false.
        final Version version2 = new Version(deviceInfo.getDeviceName());
        if (version1.compareTo(version2) < 0) {
          return true;
        }
      }
    } catch (Exception e) {
      // ignored, falls through to the default result
    }
    return false;
  }

  public static boolean meetsMinVersion(AppConfig appConfig, Platform platform, String version) {
    try {
      final Version version1 = new Version(version);
      final DeviceInfo deviceInfo = findPlatformBuild(appConfig, platform);
      if (deviceInfo != null) {
        // The minimum comes from getToken. With no matching entry, or when any exception is
        // thrown, the method returns true, the opposite of isVersionBelowMin's default.
        final Version version2 = new Version(deviceInfo.getToken());
        if (version1.compareTo(version2) >= 0) {
          return true;
        } else {
          return false;
        }
      }
    } catch (Exception e) {
      // ignored, falls through to the default result
    }
    return true;
  }
}
