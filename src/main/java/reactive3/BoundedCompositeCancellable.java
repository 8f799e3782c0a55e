/*
 * Counts additions down and, when the count runs out, drops every entry that reports itself
 * disposed before adding the next one, then restarts the count at the capacity.
 */
package reactive3;

/**
 * Composite cancellable that prunes finished subscriptions after a number of additions.
 */
public class BoundedCompositeCancellable extends CompositeCancellable {
    private int remaining;
    private final int capacity;
    
    public BoundedCompositeCancellable() {
        remaining = 128;
        capacity = 16;
    }
    
    @Override
    public <T extends Cancellable> T add(final T subscription) {
        // Post-decrement: with the defaults, 128 adds pass, the 129th prunes, and then every 17th
        // add prunes, because the reset value 16 must count down through 0 before the test holds.
        // Pruning runs before the new subscription is added, so that one is never pruned on the
        // same call.
        if (remaining-- <= 0) {
            removeFinished();
            remaining = capacity;
        }
        super.add(subscription);
        return subscription;
    }
    
    public BoundedCompositeCancellable(final int remaining, final int capacity) {
        this.remaining = remaining;
        this.capacity = capacity;
    }
}
