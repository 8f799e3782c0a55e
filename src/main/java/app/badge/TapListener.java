/*
 * Callback receiving a tapped IxneLix.Property2 together with an untyped tap payload.
 */
package app.badge;

import app.statistics.IxneLix;

public interface TapListener {
    void onTap(IxneLix.Property2 property, Object obj);
}
