/*
 * Implements Model with no state. Every lifecycle and callback method does nothing, and every
 * method with a result returns null, including the observable ones, so callers get null rather
 * than an Observable. BannerDescriptor uses it as its item model.
 */
package app.dialog;

import java.util.List;

import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.Observable;

public class EmptyModel implements Model {
    public final Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return null;
    }

    public final void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {

    }

    public final void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {

    }

    public final void retain() {

    }

    public final <T> Observable<T> observeValue(ScopeKey<T> key) {
        return null;
    }

    public final void release() {

    }

    public final void cancel() {

    }

    public String getTitle() {
        return null;
    }

}
