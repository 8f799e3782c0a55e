/*
 * Reference-counted child scope: it starts with one reference, and tryRetain adds one while any
 * remain. The release that brings the count to zero publishes the scope to its parent relay
 * through ReleasableScope. Once the count is zero, put and release throw ScopeClosedException, and
 * discard makes later release calls do nothing.
 */
package app.scope;

import java.util.concurrent.atomic.AtomicInteger;

import reactive3.ValueSubject;

public class CountedScope extends ReleasableScope {
    public final AtomicInteger refCount = new AtomicInteger(1);
    private boolean released;

    public CountedScope(ValueSubject<ScopeContext> parent) {
        super(parent);
    }

    private boolean isActive() {
        return this.refCount.get() > 0;
    }

    private void checkActive() {
        if (!this.isActive()) {
            throw new ScopeClosedException();
        }
    }

    /**
     * ScopedResource.cancel uses this so that a holder's pending release no longer publishes this
     * scope.
     */
    public void discard() {
        this.released = true;
    }

    public synchronized CountedScope tryRetain() {
        if (this.isActive()) {
            this.refCount.incrementAndGet();
            return this;
        } else {
            return null;
        }
    }

    @Override
    public synchronized void release() {
        if (!this.released) {
            this.checkActive();
            // Example: the scope is created at 1 and one tryRetain makes 2. The first release
            // leaves 1; the second reaches 0 and publishes.
            if (this.refCount.decrementAndGet() == 0) {
                super.release();
            }
        }
    }

    @Override
    public <T> ReleasableScope put(ScopeKey<T> key, T value) {
        this.checkActive();
        return super.put(key, value);
    }
    public class ScopeClosedException extends RuntimeException {
    }
}
