/*
 * A ValueSubject built with the flag true, optionally holding an initial value.
 */
package reactive3;

public class ReplayValueSubject<T> extends ValueSubject<T> {

    ReplayValueSubject() {
        super(true);
    }

    ReplayValueSubject(T initialValue) {
        super(true, initialValue);
    }

}
