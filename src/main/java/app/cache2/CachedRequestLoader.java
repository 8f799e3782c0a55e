/*
 * Serves typed resources from an in-memory map keyed by request key, and loads through the Fetcher
 * when no stored entry fits the requested type. fetch passes AllOfObservable two things: the
 * current value, taken from the map or a load, and the stream of later CacheEntry updates for the
 * same request and type. fetchOrDefault is the only code that writes to the map or to updates. It
 * starts a reload, and each terminal non-null result becomes a CacheEntry that is put into the map
 * when store is true and emitted to updates either way. Loaded values take the resolved file's
 * modification time as their timestamp, and entries take their creation time.
 */
package app.cache2;

import app.predicate.Predicate;
import app.task.Result;
import app.task.ResultSource;
import http.AbstractRequestBuilder;
import injection.ServiceProvider;
import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import descriptor.Resource;
import storage.FileResolver;
import reactive3.AllOfObservable;
import reactive3.JustObservable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.ValueSubject;
import resource.ResourceProvider;
import resource.ValueResult;
import loading.Fetcher;

public class CachedRequestLoader implements ResourceProvider {

    /**
     * Filled only by fetchOrDefault with store set; ConcurrentHashMap rejects null keys and values, and
     * fetchOrDefault never stores a null value.
     */
    final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();
    /**
     * Receives every entry fetchOrDefault produces, stored or not; each fetch filters it down to its own
     * request and type.
     */
    final ValueSubject<CacheEntry> updates = new ValueSubject<>(false);

    final Fetcher fetcher;
    final FileResolver fileResolver;
    final ServiceProvider requestFactory;

    public CachedRequestLoader(final Fetcher fetcher, final FileResolver fileResolver, final ServiceProvider requestFactory) {
        this.fetcher = fetcher;
        this.fileResolver = fileResolver;
        this.requestFactory = requestFactory;

    }

    /**
     * Returns the resolved file's last-modified time in milliseconds. File.lastModified gives 0
     * for a missing file, so a file that resolves but does not exist stamps values with 0, while
     * no file at all stamps them with the current time.
     */
    private long fileTimestamp(final Resource request) {
        final File file = fileResolver.resolve(request);
        return file != null ? file.lastModified() : new Date().getTime();
    }


    // Uses the stored entry when its value fits the requested type, otherwise loads it
    private <T> Observable<ValueResult<T>> findCached(final Resource request, final Class<T> type) {
        final CacheEntry entry = cache.get(request.getKey());
        // The isAssignableFrom check is what makes the unchecked cast below hold. A stored Integer
        // asked for as Number is returned as is; asked for as String, the call falls through to a
        // load, which leaves the stored entry in place.
        if (entry != null && (entry.value == null || type.isAssignableFrom(entry.value.getClass()))) {
            return new JustObservable<>(ValueResult.of((T) entry.value, entry.timestamp));
        }
        return loadFromSource(requestFactory.provide(type), request);
    }

    private <T> Observable<ValueResult<T>> loadFromSource(final AbstractRequestBuilder<T> builder, final Resource request) {
        final ResultSource<T> source = fetcher.load(builder, request);
        // Starting the source here means the load runs when fetch is called, not when the returned
        // Observable is subscribed.
        source.start();
        return source.getResults().filter(new Predicate<Result<T>>() {
            @Override
            public boolean test(final Result<T> s) {
                return s.isTerminal();
            }
        }).map(new Mapper<Result<T>, ValueResult<T>>() {
            @Override
            public ValueResult<T> apply(final Result<T> s) {
                // The timestamp is read when each terminal result is mapped, once per result.
                return ValueResult.of(s.getValue(), timestampOf(CachedRequestLoader.this, request));
            }
        });
    }

    private <T> Observable<Result<T>> request(final Resource request, final T value, final Class<T> type) {
        final ResultSource<T> source = fetcher.reload(requestFactory.provide(type), request, value);
        source.start();
        return source.getResults();
    }


    // Emits the current value, then every later update stored for the same request
    @Override
    public <T> Observable<ValueResult<T>> fetch(final Resource request, final Class<T> type) {
        final Observable<ValueResult<T>> current = findCached(request, type);
        final Observable<ValueResult<T>> updated = updates.filter(new Predicate<CacheEntry>() {
            @Override
            public boolean test(final CacheEntry entry) {
                // Matched with Resource.equals on the whole request, while the map is keyed by
                // request.getKey().
                return entry.key.equals(request) && (entry.value == null || type.isAssignableFrom(entry.value.getClass()));
            }
        }).map(new Mapper<CacheEntry, ValueResult<T>>() {
            @Override
            public ValueResult<T> apply(final CacheEntry entry) {
                return ValueResult.of((T) entry.value, entry.timestamp);
            }
        });
        return new AllOfObservable<>(current, updated);
    }

    @Override
    public <T> Observable<Result<T>> fetchOrDefault(final Resource request, final T object, final Class<T> type, final boolean store) {
        final Observable<Result<T>> results = request(request, object, type);
        // This subscription fills the map and updates whether or not the caller subscribes to the
        // returned results; results that are not terminal or carry a null value are ignored.
        results.serialize2().subscribeOn(new Observable.Sink<Result<T>>() {
            @Override
            public void emit(final Observable.Subscription subscription, final Result<T> result) {
                if (result.isTerminal() && result.getValue() != null) {
                    // The entry is stamped with the current time, not the file time that
                    // loadFromSource uses.
                    final CacheEntry entry = new CacheEntry(request, result.getValue());
                    if (store) {
                        cache.put(request.getKey(), entry);
                    }
                    // The entry is emitted even when store is false, so open fetch streams receive
                    // values that findCached will not return later.
                    updates.emitValue(entry);
                }
            }
        });
        return results;
    }


    private static long timestampOf(final CachedRequestLoader loader, final Resource request) {
        return loader.fileTimestamp(request);
    }


    /**
     * Immutable record of a request, its value and a millisecond timestamp; key keeps the whole
     * Resource for the equals match in fetch.
     */
    private static final class CacheEntry {
        final Resource key;
        final Object value;
        final long timestamp;

        CacheEntry(final Resource request, final Object value) {
            this(request, value, new Date().getTime());
        }

        CacheEntry(final Resource key, final Object value, final long timestamp) {
            this.key = key;
            this.value = value;
            this.timestamp = timestamp;
        }
    }
}
