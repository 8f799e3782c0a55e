/*
 * ScopeMap layered on the current value of a parent relay. release hands this scope to that
 * relay's setValueIfChanged, so it becomes what later readers see. put returns ReleasableScope so
 * a write can chain straight into release.
 */
package app.scope;

import reactive3.ValueSubject;
import wrapper.Wrapper;

public class ReleasableScope extends ScopeMap {
    private final Wrapper<ValueSubject<ScopeContext>> parentRef;

    public ReleasableScope(ValueSubject<ScopeContext> parent) {
        // Reads the relay once, so later changes to the relay do not move this scope's parent
        // link.
        super(parent.getValue());
        this.parentRef = new Wrapper<>(parent);
    }

    public synchronized void release() {
        ValueSubject<ScopeContext> parentHolder = this.parentRef.get();
        if (parentHolder != null) {
            parentHolder.setValueIfChanged(this);
        }

    }

    @Override
    public <T> ReleasableScope put(ScopeKey<T> key, T value) {
        super.put(key, value);
        return this;
    }
}
