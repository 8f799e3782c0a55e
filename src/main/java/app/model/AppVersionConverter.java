/*
 * Converts DeviceInfo values to and from the response object model, either one object or a list at
 * a time. Writing goes through toMapList, then toMap, then fillMap, which copies each non-null
 * getter into a fixed key. Reading goes through fromMapList and fromMap, which fill a new
 * PlatformConfig from the same keys. parse and serialize connect these static helpers to
 * AbstractRequestBuilder, and serialize returns the toString form of the built object.
 */
package app.model;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import keyed.KeyedEnums;
import scratch.configuration.ScratchConfiguration;

public class AppVersionConverter extends AbstractRequestBuilder<DeviceInfo> {

  /**
   * Returns null for a null list. Otherwise each element is converted by toMap and passed to
   * setObject in list order, so a null element contributes the null that fillMap returns for it.
   */
  public static ResponseArray toMapList(List<DeviceInfo> item) {
    if (item == null) {
      return null;
    }
    MutableResponseArray mutableResponseArray = ScratchConfiguration.getJsonFactory().createArray();
    for (DeviceInfo appVersion : item) {
      mutableResponseArray.setObject(toMap(appVersion));
    }
    return mutableResponseArray;
  }

  public static ResponseObject toMap(DeviceInfo item) {
    return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * The target is checked through Preconditions before the item is examined, so fillMap(null,
   * null) fails instead of returning null. Null fields are left out rather than written as nulls,
   * and the type is stored as its key.
   */
  public static ResponseObject fillMap(DeviceInfo item, MutableResponseObject jsonElement) {
    Preconditions.checkNotNull(jsonElement);
    if (item == null) {
      return null;
    }
    if (item.type() != null) {
      jsonElement.setString("type", item.type() != null ? item.type().getKey() : null);
    }
    if (item.getToken() != null) {
      jsonElement.setString("derniereVersionSupport", item.getToken());
    }
    if (item.getDeviceName() != null) {
      jsonElement.setString("derniereVersionDisponible", item.getDeviceName());
    }
    if (item.getBuildNumber() != null) {
      jsonElement.setInteger("versionSystemeMaxExclueKillSwitch", item.getBuildNumber());
    }
    return jsonElement;
  }

  public static List<DeviceInfo> fromMapList(ResponseArray jsonArray) {
    if (jsonArray == null) {
      return null;
    }
    List<DeviceInfo> noAuthList = new ArrayList<>();
    for (int i = 0; i < jsonArray.size(); i++) {
      noAuthList.add(fromMap(jsonArray.getObject(i)));
    }
    return Collections.unmodifiableList(noAuthList);
  }

  public static DeviceInfo fromMap(ResponseObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    PlatformConfig platformConfig = new PlatformConfig();
    // The type key is matched against the DeviceInfo.PlatformType values, with null passed as the
    // default.
    platformConfig.setType(KeyedEnums.findByKeyOrDefault(jsonObject.getString("type"), DeviceInfo.PlatformType.values(), null));
    platformConfig.setLastSupportedVersion(jsonObject.getText("derniereVersionSupport"));
    platformConfig.setLastAvailableVersion(jsonObject.getText("derniereVersionDisponible"));
    platformConfig.setHighestSystemVersion(jsonObject.getInteger("versionSystemeMaxExclueKillSwitch"));
    platformConfig.build();
    return platformConfig;
  }

  @Override
  public DeviceInfo parse(ParsedResponse parsedResponse) {
    return fromMap(parsedResponse.getObject());
  }

  @Override
  public String serialize(DeviceInfo item) {
    // item must be non-null, because toMap returns null for null and toString is then called on
    // that result.
    return toMap(item).toString();
  }
}
