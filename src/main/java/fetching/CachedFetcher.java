package fetching;

import app.task.Result;
import app.task.ResultSource;
import descriptor.Resource;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import reactive3.Observable;
import reactive3.OperationState;
import reactive3.ValueSubject;
import resource.ResourceProvider;
import resource.ValueResult;

/**
 * Loads a value through the cache that the ResourceProvider keeps under a key. The cached entry is
 * read first; when shouldFetch asks for it, the request runs and its converted response is written
 * back under the same key (kept for later lookups when store is set). observe() reports each step:
 * pending with the cached value while the request runs, then the value, or the errors with the
 * cached value.
 *
 * @param <ResponseType> what the request answers
 * @param <ValueType>    what is cached and observed
 * @param <ParentType>   the owner handed to each hook
 */
public abstract class CachedFetcher<ResponseType, ValueType, ParentType> {
    private final ParentType parent;
    private final ResourceProvider resources;
    private final Resource key;
    private final Class<ValueType> type;
    private final boolean store;

    protected CachedFetcher(ParentType parent, ResourceProvider resources, Resource key, Class<ValueType> type, boolean store) {
        this.parent = parent;
        this.resources = resources;
        this.key = key;
        this.type = type;
        this.store = store;
    }

    protected abstract ResultSource<ResponseType> createRequest(ParentType parent, ValueResult<ValueType> cached);

    protected abstract ValueType convertResponse(ParentType parent, ResponseType response);

    /** Whether the cached entry (null when nothing is cached) must be fetched again. */
    protected abstract boolean shouldFetch(ParentType parent, ValueResult<ValueType> cached);

    /** Whether a fetched value replaces the cached one; by default when they differ. */
    protected boolean shouldUpdate(ValueType cachedValue, ValueType newValue) {
        return !Objects.equals(cachedValue, newValue);
    }

    /** Starts at once; the stream replays its last state to late subscribers. */
    public Observable<OperationState<ValueType>> observe() {
        final ValueSubject<OperationState<ValueType>> states = new ValueSubject<>(true, OperationState.<ValueType>loading());
        // Only the entry cached now counts; later updates of the key are not this fetch's business.
        final AtomicBoolean read = new AtomicBoolean();
        resources.fetch(key, type).subscribeOn((subscription, entry) -> {
            subscription.cancel();
            if (read.compareAndSet(false, true)) {
                onCached(entry, states);
            }
        });
        return states;
    }

    private void onCached(final ValueResult<ValueType> found, final ValueSubject<OperationState<ValueType>> states) {
        // A miss comes as an entry with no value, stamped with the time of the lookup; the hooks
        // take it as null, so that "nothing cached" is fetched rather than taken for a fresh entry.
        final ValueResult<ValueType> entry = found != null && found.hasValue() ? found : null;
        final ValueType cached = entry != null ? entry.getValue() : null;
        if (!shouldFetch(parent, entry)) {
            states.emitValue(OperationState.success(cached));
            return;
        }
        states.emitValue(OperationState.loadingWith(cached));
        final ResultSource<ResponseType> request = createRequest(parent, entry);
        final AtomicBoolean answered = new AtomicBoolean();
        request.getResults()
                .filter((Result<ResponseType> result) -> (result.isTerminal() && result.getValue() != null) || result.hasErrors())
                .subscribeOn((subscription, result) -> {
                    if (!answered.compareAndSet(false, true)) {
                        return;
                    }
                    if (result.hasErrors() || result.getValue() == null) {
                        states.emitValue(OperationState.fromErrors(result.getErrors(), cached));
                        return;
                    }
                    final ValueType fetched = convertResponse(parent, result.getValue());
                    if (cached == null || shouldUpdate(cached, fetched)) {
                        resources.fetchOrDefault(key, fetched, type, store);
                        states.emitValue(OperationState.success(fetched));
                    } else {
                        states.emitValue(OperationState.success(cached));
                    }
                });
        request.start();
    }
}
