/*
 * Validates a feature by passing it straight to the KioskView permission check and returning that
 * Observable unchanged, with no logic of its own.
 */
package validation;

import app.features.Feature;
import reactive3.Observable;
import app.ui2.KioskView;

public class ValidatorImpl implements Validator {
    private final KioskView delegate;

    public ValidatorImpl(KioskView delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<Boolean> validate(Feature feature) {
        return delegate.checkPermission(feature);
    }
}
