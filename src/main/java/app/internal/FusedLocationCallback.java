/*
 * Two binder callbacks, which its proxy and stub send as transaction codes 1 and 2.
 */
package app.internal;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onStatusChanged(LocationStatusResult result);

    void onSuccess();
}
