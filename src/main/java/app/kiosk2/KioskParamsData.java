/*
 * Read-only, Serializable view of the four kiosk settings, implemented by KioskParams.
 */
package app.kiosk2;

import java.io.Serializable;

public interface KioskParamsData extends Serializable {

  public String getStoreIdentifier();

  public boolean isOffsetScanArrow();

  public boolean isReverseFling();

  public int getLogoutDelaySeconds();
}
