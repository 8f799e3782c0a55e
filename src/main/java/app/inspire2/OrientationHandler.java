/*
 * Reports each rotation-sensor reading, in degrees, to an OrientationCallback, and asks it to
 * switch to landscape when the device turns sideways from upright. start() builds and enables the
 * listener, stop() disables it, and setEnabled, pause and resume set flags the listener checks on
 * every reading. The last upright or sideways state is kept in a field, so the landscape request
 * fires on the transition out of upright, not on each sideways reading.
 */
package app.inspire2;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import app.resources4.AppScope;

import app.ui2.Preferences;

public class OrientationHandler {

    private final Context context;
    private final boolean autoRotate;
    private final OrientationCallback navigator;
    SharedPreferences preferences;
    Preferences session;
    protected OrientationEventListener orientationListener;

    private boolean paused;
    private boolean enabled;
    // 1 while the device is held upright, 0 while it is held sideways
    private int orientation = 1;

    public OrientationHandler(Context context, OrientationCallback navigator, boolean autoRotate) {
        this.navigator = navigator;
        this.context = context;
        this.autoRotate = autoRotate;
        AppScope.get().injectMembers(this);
    }

    public void start() {
        orientationListener = new OrientationEventListener(this.context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int changeOrientation) {
                if (changeOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                // Sideways bands are 80–100 and 260–280 degrees, upside down is 170–190, and
                // upright is 350–359 or 0–10; for example 95 counts as left, while 45 matches no
                // band.
                boolean left = changeOrientation >= 80 && changeOrientation <= 100;
                boolean right = changeOrientation >= 260 && changeOrientation <= 280;
                boolean upsideDown = changeOrientation >= 170 && changeOrientation <= 190;
                boolean normal = !(changeOrientation < 350 && changeOrientation > 10);

                // Needs the previous state to be upright and paused, autoRotate, enabled and
                // session.isEnabled() all true; setLandscape receives true for the left band and
                // false for the right one.
                if (orientation == 1 && (left || right) && paused && autoRotate && enabled && session.isEnabled()) {
                    navigator.setLandscape(left);
                }

                navigator.onDeviceOrientationChanged(changeOrientation);

                // Readings outside every band leave orientation unchanged, so 45 degrees after an
                // upright reading still counts as upright.
                if (left || right) {
                    orientation = 0;
                } else if (normal || upsideDown) {
                    orientation = 1;
                }
            }
        };

        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void pause() {
        // pause() clears paused and resume() sets it; the landscape request in the listener
        // requires paused to be true.
        this.paused = false;
    }

    public void resume() {
        this.paused = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface OrientationCallback {
        void onDeviceOrientationChanged(int degree);
        void setLandscape(boolean portrait);
    }
}
