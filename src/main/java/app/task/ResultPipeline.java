/*
 * Connects ResultSources to a callback and keeps every added Cancellable in one composite, so that
 * cancel stops them together; subclasses supply process.
 */
package app.task;

import java.util.List;

import app.util2.Preconditions;
import reactive3.Cancellable;
import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class ResultPipeline<TInput, TOutput> {
    public interface PipelineCallback<TOutput> {
        void onResult(Result<TOutput> result);
        void onValue(TOutput value);
        void onErrors(List<OperationError> errors);
        void onError(OperationError error);
    }

    private final CompositeCancellable subscriptions = new CompositeCancellable();

    /**
     * Cancels all subscriptions added so far.
     */
    public void cancel() {
        subscriptions.cancel();
    }

    public void bindValues(Observable<TOutput> result, final PipelineCallback<TOutput> callback) {
        Preconditions.checkNotNull(result);
        // Each value the serialize2 stream emits is passed to onValue; bindResults does the same
        // for whole results through onResult.
        result.serialize2().subscribeOn(new Observable.Sink<TOutput>() {
            @Override
            public void emit(Observable.Subscription subscription, TOutput value) {
                callback.onValue(value);
            }
        });
    }

    public void bindResults(Observable<Result<TOutput>> result, final PipelineCallback<TOutput> callback) {
        Preconditions.checkNotNull(result);
        result.serialize2().subscribeOn(new Observable.Sink<Result<TOutput>>() {
            @Override
            public void emit(Observable.Subscription subscription, Result<TOutput> result) {
                callback.onResult(result);
            }
        });
    }

    public void addSubscription(Cancellable subscription) {
        subscriptions.add(subscription);
    }

    public abstract void process(Result<TInput> result, final PipelineCallback<TOutput> callback);

    /**
     * Adds the source to the composite first, so cancel also cancels the source, and subscribes
     * before start so the callback is attached when the source first emits.
     */
    public void connect(ResultSource<TOutput> source, PipelineCallback<TOutput> callback) {
        addSubscription(source);
        bindResults(source.getResults(), callback);
        source.start();
    }
}
