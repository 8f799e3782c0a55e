/*
 * Adapts task results into promises. toPromise takes the first Result emitted and maps it to its
 * value, its first error, or a cancellation error. fromColdObservable applies this to a
 * ResultSource and then starts the source.
 */
package reactive3;

import app.task.CancelledError;
import app.task.Result;
import app.task.ResultSource;
import app.util2.CollectionUtils;

public class PromiseFactory {
    public static <T> Mapper<ResultSource<T>, Promise<T>> promiseMapper() {
        return new Mapper<ResultSource<T>, Promise<T>>() {
            @Override
            public Promise<T> apply(ResultSource<T> task) {
                return fromColdObservable(task);
            }
        };
    }

    public static <T> Promise<T> toPromise(Observable<Result<T>> results, CompositeCancellable subscriptions) {
        Promise<Result<T>> o = subscriptions != null ? Promise.fromObservableWith(results.serialize2(), subscriptions) : Promise.fromObservable(results.serialize2());
        return o.mapSuccess(new Mapper<Result<T>, Promise<T>>() {
            @Override
            public Promise<T> apply(Result<T> t) {
                // A result with isTerminal true resolves with its value. Otherwise a result with
                // errors rejects with the first error, and one with neither rejects with
                // CancelledError.
                if (t.isTerminal()) {
                    return Promise.ofValue(t.getValue());
                }
                else if (t.hasErrors()) {
                    return Promise.ofError(CollectionUtils.first(t.getErrors()));
                }
                else {
                    return Promise.ofError(CancelledError.getInstance());
                }
            }
        });
    }

    public static <T> Promise<T> fromColdObservable(ResultSource<T> task) {
        // Subscribes before start, so the promise is already listening when the task produces
        // results.
        Promise<T> value = toPromise(task.getResults(), null);
        task.start();
        return value;
    }
}
