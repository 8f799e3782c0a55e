/*
 * Validates a string, giving its outcome as an Observable of Boolean.
 */
package validation2;

import reactive3.Observable;

public interface StringValidator {

    Observable<Boolean> validate(String input);
}
