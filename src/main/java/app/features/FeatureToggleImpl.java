/*
 * Reports every feature as on for the kiosk build and otherwise returns the Validator's answer for
 * that feature. The build tag is read from TagHolder.currentTag on each call.
 */
package app.features;

import kiosk.TagHolder;
import reactive3.Observable;
import reactive3.ValueSubject;
import validation.Validator;

public class FeatureToggleImpl implements FeatureToggle {

    private final Validator delegate;

    public FeatureToggleImpl(final Validator delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<Boolean> isFeatureEnabled(final Feature feature) {
        // Calls equals on the tag itself, so a null currentTag throws NullPointerException here;
        // the kiosk check comes before the validator is consulted.
        if (TagHolder.currentTag.equals("KIOSK")) {
            return new ValueSubject<>(true, Boolean.TRUE);
        }

        return delegate.validate(feature);
    }
}
