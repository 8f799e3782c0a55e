/*
 * Reports the current network connection kind and an observable stream of its changes.
 */
package connectivity;

import reactive3.Observable;

public interface ConnectionTypeProvider {
  ConnectionType getConnectionType();

  Observable<ConnectionType> getConnectionTypeLiveData();

  enum ConnectionType {
    NO_INTERNET,
    MOBILE,
    WIFI,
    ETHERNET
  }
}
