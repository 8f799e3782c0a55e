package app.dialog;

import java.util.List;

import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.Observable;

/**
 * No-op Model: listeners are ignored and start and stop do nothing. load, observe and getTitle
 * return null, so callers must check for null.
 */
public class EmptyModel implements Model {
    public final Observable<ScopeContext> load(List<? extends ScopeKey> keys) {
        return null;
    }

    public final void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {

    }

    public final void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {

    }

    public final void start() {

    }

    public final <T> Observable<T> observe(ScopeKey<T> key) {
        return null;
    }

    public final void stop() {

    }

    public String getTitle() {
        return null;
    }

}
