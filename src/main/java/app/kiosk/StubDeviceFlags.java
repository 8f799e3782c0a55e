/*
 * Implements DeviceFlags with an empty body, leaving all behavior to the interface.
 */
package app.kiosk;

import app.account.DeviceFlags;
import kiosk.KioskComponent;

@KioskComponent
public class StubDeviceFlags implements DeviceFlags {}
