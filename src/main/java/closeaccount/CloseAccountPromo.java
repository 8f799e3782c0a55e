/*
 * Backs the close-account card's bindable state with a CallbackScope. The title, prompt and hidden
 * values sit under CloseAccountProperties keys; getValue reads them and CloseAccountEditor writes
 * them. Writes go into a child scope from getState() that commit releases, and init() follows the
 * same take, fill, release steps by hand to set the hidden default. Data-binding callbacks go to
 * an ObserverRegistry fed by the store's observable, and retain, release and cancel are passed to
 * the store, as are the equality and hashing checks.
 */
package closeaccount;

import java.util.List;
import java.util.Map;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

public abstract class CloseAccountPromo extends CloseAccountPromoBase {
    private final CallbackScope store = new CallbackScope();
    /**
     * This line must stay after store. Field initializers run in declaration order, and
     * createObservable() reads store, which would still be null if this line came first.
     */
    private ObserverRegistry binder = new ObserverRegistry(this, createObservable());

    CloseAccountPromo() {
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.store.observeChildren(list);
    }

    @Override
    public RowModel getPrompt() {
        return getValue(CloseAccountProperties.PROMPT);
    }

    /**
     * Takes a child scope, fills in the hidden default and releases the scope; it returns this so
     * a constructor can chain the call or ignore the result.
     */
    public CloseAccountPromo init() {
        ReleasableScope state = getState();
        initDefaultHidden(state);
        state.release();
        return this;
    }

    // Sets the hidden flag to false unless a value is already present.
    public void initDefaultHidden(ReleasableScope releasableScope) {
        ParameterizedKey parameterizedKey = CloseAccountProperties.HIDDEN;
        if (releasableScope.getValue(parameterizedKey) == null) {
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            releasableScope.put(parameterizedKey, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    public <T> T getValue(ScopeKey<T> scopeKey) {
        return this.store.getValue(scopeKey);
    }

    /**
     * Each call takes a child scope from getState(), and the returned editor's commit() is the
     * matching release for that scope.
     */
    public CloseAccountEditor edit() {
        return new CloseAccountEditor(getState());
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    public synchronized ReleasableScope getState() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public TextModel getTitle() {
        return getValue(CloseAccountProperties.TITLE);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.store.observeValue(scopeKey);
    }

    /**
     * Two promos are equal when their stores are equal, and hashCode hashes the same store, so the
     * two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseAccountPromo)) {
            return false;
        }
        return this.store.equals(((CloseAccountPromo) obj).store);
    }

    @Override
    public Boolean isHidden() {
        return getValue(CloseAccountProperties.HIDDEN);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Chained writer over one child scope: the setters return this, so the title and prompt can be
     * set in one expression before commit() releases the scope.
     */
    public static class CloseAccountEditor {
        private final ReleasableScope state;

        CloseAccountEditor(ReleasableScope releasableScope) {
            this.state = releasableScope;
        }

        public void commit() {
            this.state.release();
        }

        public CloseAccountEditor setPrompt(RowModel rowModel) {
            this.state.put(CloseAccountProperties.PROMPT, rowModel);
            return this;
        }

        public CloseAccountEditor setTitle(TextModel textModel) {
            this.state.put(CloseAccountProperties.TITLE, textModel);
            return this;
        }
    }
}
