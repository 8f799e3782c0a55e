/*
 * Declares a check that reports, as an Observable of Boolean, the result for a given feature.
 */
package validation;

import app.features.Feature;
import reactive3.Observable;

public interface Validator {
    Observable<Boolean> validate(Feature feature);
}
