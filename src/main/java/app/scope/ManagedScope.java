/*
 * Contract for a cancellable scope with retain/release counting and observable views of single
 * values and of key subsets.
 */
package app.scope;

import java.util.List;

import reactive3.Cancellable;
import reactive3.Observable;

public interface ManagedScope extends Cancellable {
    Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys);

    void retain();

    <T> Observable<T> observeValue(ScopeKey<T> key);
    
    void release();
}
