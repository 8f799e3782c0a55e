/*
 * Layered key-value map: a lookup checks its own entries first and then the parent chain. flatten
 * merges all ScopeMap ancestors into one map, with nearer entries winning. detachParent swaps in
 * that merged map and drops the parent; the constructor does this for deep chains, while cancel2
 * and equals always do it. cancel2 then cancels every Cancellable found in the entries, recursing
 * through iterables and maps.
 */
package app.scope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import reactive3.Cancellable;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ScopeMap implements ScopeContext {
    private Map<ScopeKey, Object> entries = new HashMap<>();
    // Marked transient, so a serialized copy keeps only its own entries and loses inherited values
    // unless flattened first.
    private transient ScopeContext parent;

    public ScopeMap(ScopeContext parent) {
        this.parent = parent;
        // Collapse long parent chains into a single flat map
        if (this.depth() > 20) {
            this.detachParent();
        }
    }
    
    // Copies only the listed keys, reading each through the given context, so the result is a
    // snapshot with no parent. A key missing from the context is stored with a null value.
    public ScopeMap(ScopeContext parent, List<? extends ScopeKey> keys) {
    	for(ScopeKey key: keys) {
    		this.put(key, parent.getValue(key));
    	}
	}
    
    @Override
    public synchronized <T> T getValue(ScopeKey<T> key) {
        // Uses containsKey rather than a null check, so a key stored with null shadows the
        // parent's value.
        if (!this.entries.containsKey(key)) {
            return this.parent != null ? this.parent.getValue(key) : null;
        } else {
            return (T) this.entries.get(key);
        }
    }

    protected Map<ScopeKey, Object> flatten() {
        // Only ScopeMap parents can be merged; a parent of another ScopeContext type contributes
        // nothing.
        if (this.parent instanceof ScopeMap) {
            // Copies the parent's merged map so putAll can override it with this map's entries
            // without altering the parent.
            HashMap<ScopeKey, Object> map = new HashMap<>(((ScopeMap) this.parent).flatten());
            map.putAll(this.entries);
            return map;
        } else {
            return this.entries;
        }
    }

    protected int depth() {
        // Counts this map plus its ScopeMap ancestors; a map with no parent has depth 1.
        return (this.parent instanceof ScopeMap ? ((ScopeMap) this.parent).depth() : 0) + 1;
    }

    public void cancel2() {
        this.detachParent();

        // Runs after detachParent, so inherited entries are cancelled as well.
        for (Object entryValue : this.entries.values()) {
            this.cancelEntry(entryValue);
        }
    }

    private synchronized void detachParent() {
        if (this.parent != null) {
            this.entries = this.flatten();
            this.parent = null;
        }
    }

    protected void cancelEntry(Object value) {
        if (value instanceof Cancellable) {
            ((Cancellable) value).cancel();
        } else if (value instanceof Iterable) {
            this.cancelEach((Iterable<Object>) value);
        } else if (value instanceof Map) {
            // Both the keys and the values of a map entry are searched for Cancellables.
            Map entryMap = (Map) value;
            this.cancelEach(entryMap.keySet());
            this.cancelEach(entryMap.values());
        }
    }

    private void cancelEach(Iterable<Object> value) {
        for (Object entry : value) {
            this.cancelEntry(entry);
        }
    }

    public synchronized <T> ScopeMap put(ScopeKey<T> key, T value) {
        this.entries.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Flattens this map before comparing, so equality compares merged entries on both sides.
        this.detachParent();
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ScopeMap scopeMap = (ScopeMap) o;
            Map<ScopeKey, Object> scopeMapEntries = scopeMap.flatten();
            return this.entries.equals(scopeMapEntries);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the merged entries so that it agrees with equals.
        return this.flatten().hashCode();
    }
}
