/*
 * Completes with the first terminal or cancelled result from a source that the provider supplies
 * anew on each start, and sends every other result through the retry policy. A retry call's
 * callback re-runs start, so each retry fetches and subscribes to a fresh source. Sources and
 * retry calls are both added as subscriptions, so the completion or cancel inherited from
 * ResultSubject cancels them.
 */
package app.task;

import reactive3.Observable;
import reactive3.Observables;
import reactive3.ReplayValueSubject;
import retry.CallbackTarget;
import retry.RetryPolicy;

public class CachedResultSubject<T> extends ResultSubject<T> {
    public interface SourceProvider<T> {
        ResultSource<T> get();
    }

    private final ReplayValueSubject<RetryPolicy.RetryCall> cacheEntries = Observables.create();
    private final SourceProvider<T> provider;
    private final RetryPolicy cacheManager;

    public CachedResultSubject(SourceProvider<T> provider, RetryPolicy cacheManager) {
        this.provider = provider;
        this.cacheManager = cacheManager;
    }

    @Override
    public void complete(Result<T> result) {
        super.complete(result);
        // Besides the base completion, this drops the listeners of the retry-call stream, so
        // nobody hears of retries once the result is settled.
        cacheEntries.clearSubscribers();
    }

    @Override
    public void start() {
        super.start();
        final ResultSource<T> source = provider.get();
        source.getResults().subscribeOn(new Observable.Sink<Result<T>>() {
            @Override
            public void emit(Observable.Subscription subscription, Result<T> result) {
                if (result.isTerminal() || result.isCancelled()) {
                    complete(result);
                } else {
                    // hand the errors to the retry policy and track the resulting call.
                    final RetryPolicy.RetryCall call = cacheManager.createCall(new CallbackTarget() {
                        @Override
                        public void call() {
                            start();
                        }
                    }, result.getErrors());
                    call.setState(new RetryPolicy.RetryToken() {});
                    // Tracked so that completion or cancel stops a pending retry.
                    addSubscription(call);
                    if (call.isRetryable()) {
                        cacheEntries.emitValue(call);
                        call.retry();
                    } else {
                        emitErrors(call.getItems());
                    }
                }
            }
        });
        addSubscription(source);
        source.start();
    }
}
