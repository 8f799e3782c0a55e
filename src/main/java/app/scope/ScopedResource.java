/*
 * Holds a relay whose value is the current ScopeContext, starting as an empty ScopeMap. putValue
 * writes into a shared CountedScope child layered on that value. When the last holder releases the
 * child, it becomes the relay's new value, so observers see one fresh context per batch of writes.
 * retain and release count users and fire the onRetain and onRelease hooks. cancel tears down,
 * once, the subscriptions, the cancellable entries, the pending child and the relay.
 */
package app.scope;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import reactive3.CompositeCancellable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.ValueSubject;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class ScopedResource implements ManagedScope {
    // Counts retain calls minus release calls; the hooks fire only when the count moves from 0 to
    // 1 and from 1 to 0.
    public final AtomicInteger retainCount = new AtomicInteger(0);
    protected CompositeCancellable compositeDisposable = new CompositeCancellable();
    private ValueSubject<ScopeContext> scopeRelay = new ValueSubject<>(true);
    // Pending child that collects puts until its last release; cancel replaces it with an
    // EmptyScope.
    private CountedScope childScope = null;
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public ScopedResource() {
        this.scopeRelay.emitValue(new ScopeMap(null));
    }

    public <T> T getValue(ScopeKey<T> key) {
        ScopeContext curMap = this.scopeRelay.getValue();
        // Returns null when the relay holds no value.
        if (curMap == null) {
            return null;
        } else {
            return curMap.getValue(key);
        }
    }

    public Observable<ScopeContext> observe() {
        return scopeRelay;
    }

    @Override
    public <T> Observable<T> observeValue(final ScopeKey<T> key) {
        // Emits the key's value for each context, passed through distinctUntilChanged2.
        return scopeRelay.map(new Mapper<ScopeContext, T>() {
            @Override
            public T apply(ScopeContext scope) {
                return scope.getValue(key);
            }
        }).distinctUntilChanged2();
    }
    
	@Override
	public Observable<ScopeContext> observeChildren(final List<? extends ScopeKey> keys) {
        return scopeRelay.map(new Mapper<ScopeContext, ScopeContext>() {
            @Override
            public ScopeContext apply(ScopeContext scope) {
                // The projection copies only the listed keys, so changes to other keys give equal
                // projections.
                return new ScopeMap(scope, keys);
            }
        }).distinctUntilChanged2();
	}

    public <T> void putValue(ScopeKey<T> key, T value) {
        // The put happens under the child's reference, and release drops that reference. If no
        // other holder retained the child, the count reaches zero here and the child is published
        // at once.
        getOrCreateChildScope().put(key, value).release();
    }

    public synchronized ReleasableScope getOrCreateChildScope() {
        // tryRetain returns null once the old child has reached zero, and a new child is then
        // built on the relay's current value. While a child is still held, concurrent puts share
        // it.
        CountedScope scope = this.childScope == null ? null : this.childScope.tryRetain();
        if (scope == null) {
            childScope = scope = new CountedScope(this.scopeRelay);
        }
        return scope;
    }

    @Override
    public final void retain() {
        // Example: for retain, retain, release, release, onRetain runs on the first call and
        // onRelease on the last only.
        if (this.retainCount.incrementAndGet() == 1) {
            this.onRetain();
        }
    }

    @Override
    public final void release() {
        if (this.retainCount.decrementAndGet() == 0) {
            this.onRelease();
        }
    }

    protected void onRetain() {
    }

    protected void onRelease() {
    }

    @Override
    public synchronized void cancel() {
        // compareAndSet makes every later cancel call a no-op.
        if (this.cancelled.compareAndSet(false, true)) {
            this.compositeDisposable.cancel();
            ScopeContext scopeValue = this.scopeRelay.getValue();
            // cancel2 flattens the current map first, so values from ancestor scopes are cancelled
            // too.
            if (scopeValue instanceof ScopeMap) {
                ((ScopeMap) scopeValue).cancel2();
            }

            CountedScope childScope = this.childScope;
            if (childScope != null) {
                // Discarding stops a still-held child from publishing after cancellation, and the
                // EmptyScope makes later putValue calls do nothing.
                childScope.discard();
            }
            this.childScope = new EmptyScope();
            this.scopeRelay.complete();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ScopedResource that = (ScopedResource) o;
            ScopeContext scope = this.scopeRelay.getValue();
            ScopeContext thatScope = that.scopeRelay.getValue();
            // Two resources are equal when their current contexts are equal; a null context never
            // equals anything.
            return scope != null && scope.equals(thatScope);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        ScopeContext scope = this.scopeRelay.getValue();
        return scope != null ? scope.hashCode() : super.hashCode();
    }
}
