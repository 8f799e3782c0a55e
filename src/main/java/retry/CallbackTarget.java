/*
 * Single action a retry call invokes when it finishes by failing.
 */
package retry;

public interface CallbackTarget {
    void call();
}
