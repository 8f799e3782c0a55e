/*
 * Exposes the current token and the user's kiosk parameters as promises.
 */
package app.magento.rest;

import app.kiosk2.KioskParamsData;
import reactive3.Promise;

public interface AuthStateStore {
  Promise<String> getTokenStream();
  Promise<KioskParamsData> getUserStream();
}
