/*
 * Binder callback that receives a Status and a Location together in one call.
 */
package app.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface {
    void onStatusAndLocation(Status status, Location location);
}
