package app.task;

import reactive3.Cancellable;
import reactive3.Mapper;
import reactive3.Observable;

/**
 * Emits Results, which represent the successful or failed outcome of
 * an operation.
 */
public interface ResultSource<T> extends Cancellable {
    <R> R transform(Mapper<? super ResultSource<T>, ? extends R> transform);

    /**
     * Returns an Observable that emits the result of the operation.
     *
     * The source can be cancelled when the caller is no longer
     * interested in the result.
     */
    Observable<Result<T>> getResults();

    /**
     * Callers in this package subscribe to getResults before calling start, so that a result
     * emitted synchronously is not missed.
     */
    void start();
}
