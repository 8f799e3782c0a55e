/*
 * The constructor seeds the USER entry from ProductViewData, subscribes so that the notification
 * permission drives the SYSTEM entry, and then emits the first all-consents value. Each later
 * setEnabled call writes the map before recomputing, so the derived subjects and the two sinks
 * always reflect the latest entry. The user-id and device-token setters only re-emit their strings
 * on separate subjects that start with an empty string.
 */
package consent;

import app.session2.TrackingListener;
import app.account.ProductViewData;
import app.data.api.Enableable;
import app.privacy.PermissionKind;
import app.privacy.PrivacyCategory;
import app.privacy.PrivacyPermissionStore;
import app.privacy.PrivacyPreferences;
import java.util.HashMap;
import java.util.Map;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ReplayValueSubject;

/**
 * Holds one consent flag per PrivacyCategory and republishes the combined results as replayed
 * streams. It also pushes per-sink results to the TrackingListener and the Enableable toggle.
 */
public class ConsentState implements PrivacyPreferences {
    /**
     * A missing key and a null value both read as not consented, but only a present key lets
     * setEnabled update a sink.
     */
    private final Map<PrivacyCategory, Boolean> consents = new HashMap<>();
    private final ReplayValueSubject<String> description = Observables.createWithValue("");
    private final ReplayValueSubject<Boolean> analyticsEnabled = Observables.createWithValue(false);
    private final ReplayValueSubject<String> statusMessage = Observables.createWithValue("");
    private final ReplayValueSubject<Boolean> allConsentsGiven = Observables.createWithValue(false);
    private final TrackingListener analytics;
    private final Enableable toggle;

    public ConsentState(TrackingListener analytics,
                        Enableable toggle,
                        PrivacyPermissionStore permissions,
                        ProductViewData productViewData) {
        this.analytics = analytics;
        this.toggle = toggle;

        // Stored even if getUserConsent returns null. The key then counts as present for the sink
        // checks, while its value counts as false.
        consents.put(PrivacyCategory.USER, productViewData.getUserConsent());

        // Each permission value is routed into setEnabled for SYSTEM, so it updates the map and
        // all derived outputs like any other consent change. analytics and toggle are assigned
        // above, so a value delivered during subscription can already reach them.
        permissions.observePermission(PermissionKind.NOTIFICATIONS).doOnNext(
                new CompositeCancellable(),
                this,
                (enabled, preferences) -> preferences.setEnabled(
                        enabled,
                        PrivacyCategory.SYSTEM
                )
        );

        // Publishes the starting state. For example, USER true with SYSTEM not yet known gives
        // false.
        allConsentsGiven.emitValue(hasAllConsents());
    }

    @Override
    public Boolean isEnabled(PrivacyCategory category) {
        Boolean value = consents.get(category);

        if (value == null) {
            value = false;
        }

        return value;
    }

    @Override
    public Observable<String> observeDeviceToken() {
        return statusMessage;
    }

    @Override
    public Observable<Boolean> observeConsent() {
        return allConsentsGiven;
    }

    @Override
    public Observable<Boolean> observeAllowed() {
        return analyticsEnabled;
    }

    @Override
    public void setUserId(String s) {
        description.emitValue(s);
    }

    @Override
    public void setDeviceToken(String token) {
        statusMessage.emitValue(token);
    }

    private boolean hasAnalyticsConsent() {
        boolean firebaseAllowed = Boolean.TRUE
                .equals(consents.get(PrivacyCategory.FIREBASE_DATA));
        boolean adobeAllowed = Boolean.TRUE
                .equals(consents.get(PrivacyCategory.ADOBE_DATA));

        // Either analytics category is enough. For example, FIREBASE_DATA true with ADOBE_DATA
        // absent gives true.
        return firebaseAllowed || adobeAllowed;
    }

    private boolean hasAllConsents() {
        boolean customerAllowed = Boolean.TRUE
                .equals(consents.get(PrivacyCategory.USER));
        boolean systemAllowed = Boolean.TRUE
                .equals(consents.get(PrivacyCategory.SYSTEM));
        boolean analyticsOkay = hasAnalyticsConsent();

        return customerAllowed && systemAllowed && analyticsOkay;
    }

    @Override
    public void setEnabled(boolean enabled, PrivacyCategory category) {
        consents.put(category, enabled);

        allConsentsGiven.emitValue(hasAllConsents());

        // analyticsEnabled is re-emitted only for the two analytics categories, since no other
        // category can change its value.
        if (category == PrivacyCategory.FIREBASE_DATA
                || category == PrivacyCategory.ADOBE_DATA) {
            analyticsEnabled.emitValue(hasAnalyticsConsent());
        }

        // Each sink is only updated once the user, system and its own consent are all known.
        boolean hasUserCategory = consents.containsKey(PrivacyCategory.USER);
        boolean hasSystemCategory = consents.containsKey(PrivacyCategory.SYSTEM);

        boolean userEnabled = Boolean.TRUE.equals(consents.get(PrivacyCategory.USER));
        boolean systemEnabled = Boolean.TRUE.equals(consents.get(PrivacyCategory.SYSTEM));

        // Example: USER true, SYSTEM true and FIREBASE_DATA false give
        // analytics.setEnabled(false). If ADOBE_DATA was never set, the toggle is left untouched.
        if (hasUserCategory && hasSystemCategory && consents.containsKey(PrivacyCategory.FIREBASE_DATA)) {
            boolean value = userEnabled
                            && systemEnabled
                            && Boolean.TRUE.equals(consents.get(PrivacyCategory.FIREBASE_DATA));

            analytics.setEnabled(value);
        }

        if (hasUserCategory && hasSystemCategory && consents.containsKey(PrivacyCategory.ADOBE_DATA)) {
            boolean value = userEnabled
                            && systemEnabled
                            && Boolean.TRUE.equals(consents.get(PrivacyCategory.ADOBE_DATA));

            toggle.setEnabled(value);
        }
    }

    @Override
    public Observable<String> observeUserId() {
        return description;
    }
}
