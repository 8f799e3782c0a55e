// Stand-in for the fraud-prevention beacon SDK that app.core2.PushTokenRegistrar starts (served by
// no registry): keeps the shop name and session token it was started with and the pages reported,
// and sends nothing.
package app.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationTracker {

    private String shopName;
    private String sessionToken;
    private boolean debug;
    private final List<String> trackedPaths = new ArrayList<>();

    public void start(String shopName, String sessionToken, boolean debug, Context context) {
        this.shopName = shopName;
        this.sessionToken = sessionToken;
        this.debug = debug;
    }

    public void updateToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void trackUrlPath(String urlPath) {
        trackedPaths.add(urlPath);
    }
}
