/*
 * Cancels the given cancellable, doing nothing when it is null.
 */
package reactive3;

public final class Cancellables {

    public static void cancelQuietly(Cancellable cancellable) {
        if (cancellable != null) {
            cancellable.cancel();
        }
    }
}
