/*
 * Forwards analytics events, user properties and the collection switch to Firebase Analytics.
 * trackEvent validates the event, clips its name and turns the property map into a Bundle through
 * toBundle and putValue. Those two call each other so that maps, and lists of maps, nest as inner
 * Bundles. The Firebase instance is fetched once at construction and every call uses it.
 */
package app.core2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import app.imagemapping.EventValidator;
import app.session2.TrackingListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker implements TrackingListener {

    private static final String TAG = AnalyticsTracker.class.getName();
    private final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * A null map yields an empty Bundle. Each entry goes through putValue, so an unsupported value
     * throws out of this method too.
     */
    private Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                putValue(bundle, key, value);
            }
        }
        return bundle;
    }

    /**
     * Null values are logged and left out of the Bundle. Booleans are stored as the strings "true"
     * or "false", not as Bundle booleans. List items that are maps become Bundles, and any other
     * item is cast to Parcelable, so an item of another type fails with ClassCastException. Types
     * not handled here throw IllegalStateException.
     */
    private void putValue(Bundle bundle, String key, Object value) {
        if (value == null) {
            Logger.warn(TAG, "Value tracked is null, key = " + key);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Boolean) {
            bundle.putString(key, value.toString());
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof List) {
            List list = ((List) value);
            ArrayList<Parcelable> parcelables = new ArrayList<>();

            for(Object object : list) {
                if (object instanceof Map) {
                    Bundle bundleFromMap = toBundle((Map<String, Object>) object);
                    parcelables.add(bundleFromMap);
                } else {
                    parcelables.add((Parcelable) object);
                }
            }

            bundle.putParcelableArrayList(key, parcelables);
        } else if (value instanceof Map) {
            Bundle mapBundle = new Bundle();
            Map<String, Object> map = (Map<String, Object>) value;

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                putValue(mapBundle, entry.getKey(), entry.getValue());
            }

            bundle.putBundle(key, mapBundle);
        } else {
            throw new IllegalStateException("Unsupported type in firebase parameter map: " + value);
        }
    }

    @Override
    public void trackEvent(String event, Map<String, Object> properties) {
        EventValidator.validate(event, properties);

        // A name longer than 40 characters keeps only its first 40; a 45-character name loses its
        // last 5. Validation runs before this, on the unclipped name.
        String clipped = event.length() > 40 ? event.substring(0,40) : event;
        Bundle bundle = toBundle(properties);

        analytics.logEvent(clipped, bundle);
    }

    @Override
    public void setProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    @Override
    public void trackScreen(String route) {
        analytics.setUserId(route);
    }

    @Override
    public void setEnabled(boolean enabled) {
        analytics.setAnalyticsCollectionEnabled(enabled);
    }
}
