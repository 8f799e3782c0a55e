/*
 * Maps the active network from the system connectivity service to a ConnectionType and republishes
 * it through a replaying subject. The constructor and every received broadcast run the same
 * refresh path. That path classifies the network, drops unsupported kinds, and emits only when the
 * value changed, so observers see distinct successive values.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import reactive3.Observables;
import reactive3.ReplayValueSubject;
import reactive3.Observable;

public class ConnectivityReceiver extends BroadcastReceiver
    implements ConnectionTypeProvider {

  private static final String TAG = "ml.a";

  private final ReplayValueSubject<ConnectionType> connectionTypeLiveData
      = Observables.create();
  private final ConnectivityManager connectivityManager;

  public ConnectivityReceiver(Context context) {
    this.connectivityManager = (ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    // Seeds the subject at construction, so observers get the current kind without waiting for a
    // broadcast.
    refresh();
  }

  private void refresh() {
    ConnectionType connectionType = getConnectionType();
    // A null result for an unsupported network type is skipped, so the last emitted kind stays in
    // place.
    if (connectionType != null) {
      updateConnectionType(connectionType);
    }
  }

  private void updateConnectionType(ConnectionType connectionType) {
    // Emits only on change, so repeated broadcasts for the same kind produce no duplicate
    // emissions.
    if (connectionTypeLiveData.getValue() != connectionType) {
      Log.d(TAG, "New connection type = " + connectionType);
      connectionTypeLiveData.emitValue(connectionType);
    }
  }

  @Override
  public ConnectionType getConnectionType() {
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // A present but not connected network counts as NO_INTERNET, the same as no active network.
    boolean isConnected = activeNetwork != null
        && activeNetwork.isConnected();
    if (isConnected) {
      switch (activeNetwork.getType()) {
        case ConnectivityManager.TYPE_ETHERNET:
          return ConnectionType.ETHERNET;
        case ConnectivityManager.TYPE_MOBILE:
          return ConnectionType.MOBILE;
        case ConnectivityManager.TYPE_WIFI:
          return ConnectionType.WIFI;
        default:
          Log.w(TAG, "Unsupported connection type = " + activeNetwork.getTypeName());
          // A connected network of any other type maps to no kind, and callers must handle null.
          return null;
      }
    } else {
      return ConnectionType.NO_INTERNET;
    }
  }

  @Override
  public Observable<ConnectionType> getConnectionTypeLiveData() {
    return connectionTypeLiveData;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The intent's contents are ignored; any broadcast triggers a fresh query of the active
    // network.
    refresh();
  }
}
