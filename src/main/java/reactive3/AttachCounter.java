/*
 * Detects overlapping attach and detach calls by packing two in-progress counts into one atomic
 * integer. Each begin call adds 1 for an attach or 1000 for a detach, and each end call subtracts
 * the same amount. A begin call that finds a non-zero prior value reports the overlap as an
 * exception, but only when debug is true.
 */
package reactive3;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class AttachCounter implements Serializable {
    private final AtomicInteger inProgress = new AtomicInteger();
    private final Class owner;
    private final Boolean debug;

    public AttachCounter(Class owner, Boolean debug) {
        this.owner = owner;
        this.debug = debug;
    }

    private void throwIfConcurrent(int value) {
        if (debug) {
            String str = "The object is being attached/detached from many thread at once. Make sure to serialize all access to ATTACH/DETACH. Class: " + owner + ", " + describeAttachState(value);
            throw new RuntimeException(str);
        }
    }

    private String describeAttachState(int value) {
        // Example: a prior value of 1001 decodes to one attach and one detach in progress. The
        // split holds while fewer than 1000 attaches overlap.
        int attach = value % 1000;
        int detach = value / 1000;
        return "Attach in progress: " + attach + ", Detach in progress: " + detach;
    }

    public void endDetach() {
        inProgress.addAndGet(-1000);
    }

    public void endAttach() {
        inProgress.addAndGet(-1);
    }

    public void beginDetach() {
        int before = inProgress.getAndAdd(1000);
        if (before != 0) {
            throwIfConcurrent(before);
        }
    }

    public void beginAttach() {
        int before = inProgress.getAndAdd(1);
        if (before != 0) {
            throwIfConcurrent(before);
        }
    }
}
