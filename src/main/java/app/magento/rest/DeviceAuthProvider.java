/*
 * Supplies what SignedRequestClient needs to sign a request from this device: a DeviceID header, a
 * secret taken from EnvironmentConfig.welcomeHash, and the device ID itself as the message. The
 * message ignores the url and parameters, so every request from one device yields the same
 * message. shouldIntercept returns false for every request.
 */
package app.magento.rest;

import app.core2.DeviceInfo;
import app.bridges.EnvironmentConfig;
import crypto.HmacSigner;
import inject.Injectable;
import java.util.Map;

@Injectable
public class DeviceAuthProvider extends SignedRequestClient {

  private final EnvironmentConfig preferences;
  private final DeviceInfo deviceInfo;

  public DeviceAuthProvider(EnvironmentConfig preferences, DeviceInfo deviceInfo, HmacSigner hmacSigner) {
    super(hmacSigner);
    this.preferences = preferences;
    this.deviceInfo = deviceInfo;
  }

  @Override
  public boolean shouldIntercept(String method, int scheme, String url, Map<String, String> headers) {
    return false;
  }

  @Override
  protected void addAuthHeaders(Map<String, String> headers) {
    headers.put("DeviceID", deviceInfo.getDeviceId());
  }

  @Override
  protected String getSecretKey() {
    return preferences.welcomeHash();
  }
  
  @Override
  protected String buildMessage(String url, Map<String, Object> parameters) {
    return deviceInfo.getDeviceId();
  }
}
