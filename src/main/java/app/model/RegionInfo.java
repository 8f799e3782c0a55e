package app.model;

import java.io.Serializable;

/**
 * Serializable contract exposing a region name and a region identifier as strings.
 */
public interface RegionInfo extends Serializable {
  String getRegionId();

  String getRegion();
}
