/*
 * Inert CountedScope installed after cancellation: tryRetain returns itself, while put and release
 * do nothing, so later writes are dropped.
 */
package app.scope;

import reactive3.ValueSubject;

public class EmptyScope extends CountedScope {
    EmptyScope() {
        super(new ValueSubject<ScopeContext>(true));
    }

    @Override
    public synchronized CountedScope tryRetain() {
        return this;
    }

    @Override
    public synchronized void release() {
    }

    @Override
    public <T> ReleasableScope put(ScopeKey<T> key, T value) {
        return this;
    }
}
