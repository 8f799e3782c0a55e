/*
 * Answers whether a feature is on as an Observable<Boolean>, delivering the answer as a stream
 * value.
 */
package app.features;

import reactive3.Observable;

public interface FeatureToggle {
    Observable<Boolean> isFeatureEnabled(final Feature feature);
}
