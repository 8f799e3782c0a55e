/*
 * Single-result promise built on the observable classes: each Promise settles once with a value or
 * an OperationError, stored in an inner ReplayValueSubject that all subscription methods delegate
 * to. subscribeToPromise turns an observable into a promise, completing it on the first value or
 * error and then cancelling the upstream subscription. Chain methods such as mapSuccess,
 * doOnSuccess, doOnError, doOnSettled and onErrorReturn derive a new promise from this one's
 * outcome. A per-promise pendingCount caps how many links subscribe inline before one goes through
 * the static schedulerProvider's scheduler. Each promise's DebugWriter renders its chain as JSON.
 */
package reactive3;

import app.response.MutableResponseObject;
import app.response.ResponseObject;
import app.task.AbstractTask;
import app.task.CancelledError;
import app.task.DirectScheduler;
import app.task.Dispatcher;
import app.task.EmptyResult;
import app.task.OperationError;
import app.task.OperationQueue;
import app.task.SerialQueue;
import app.task.Task;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import scratch.configuration.ScratchConfiguration;
import wrapper.Wrapper;

public class Promise<T> extends Observable.ObservableSource<T> {
    public static <T> Promise<T> ofError(OperationError error) {
        // Wraps an error observable, so the promise rejects with this error once it is delivered
        // on its serial queue. RejectedWriter only shapes the debug JSON.
        return subscribeToPromise(Observables.error(error), null, new RejectedWriter<>(error));
    }

    public static <T> Mapper<Observable<T>, Promise<T>> promiseMapper() {
         // One shared instance serves every type parameter because the mapper keeps no state.
         return ToPromiseMapper.getInstance();
    }

    public static <T> Mapper<Observable<T>, Promise<T>> promiseMapperWith(CompositeCancellable subscriptions) {
        return new PromiseMapperWithSubscriptions<>(subscriptions);
    }

    /**
     * Process-wide switch: when true, settled chain links keep their real upstream promise in the
     * debug writer instead of swapping in settledChain.
     */
    public static boolean chainingDisabled = false;

    private static class PromiseMapperWithSubscriptions<T> implements Mapper<Observable<T>, Promise<T>> {
        private final CompositeCancellable subscriptions;

        @Override
        public Promise<T> apply(Observable<T> t) {
            // The observable is serialized first. The new promise's subscription is added to the
            // supplied composite, so cancelling that composite cancels the promise.
            return fromObservableWith(t.serialize2(), subscriptions);
        }

        private PromiseMapperWithSubscriptions(CompositeCancellable subscriptions) {
            super();
            this.subscriptions = subscriptions;
        }
    }

    private static class ToPromiseMapper<T> implements Mapper<Observable<T>, Promise<T>> {
        private static final ToPromiseMapper instance = new ToPromiseMapper<Object>();

        public static <T> Mapper<Observable<T>, Promise<T>> getInstance() {
            return instance;
        }

        @Override
        public Promise<T> apply(Observable<T> observable) {
            return Promise.fromObservable(observable.serialize2());
        }
    }

    public static <T> Promise<T> ofValue(T value) {
        return subscribeToPromise(Observables.just(value), null, new ResolvedWriter<>(value));
    }

    interface DebugWriter {
        void write(Promise<?> model, MutableResponseObject output);
    }

    /**
     * Debug contributor for the inner subject. It reaches its promise through a Wrapper and writes
     * nothing when the wrapper yields null.
     */
    private static class WeakPromiseWriter<T> implements ValueSubject.DebugInfoContributor {
        private final Wrapper<Promise<T>> promise;
        private final DebugWriter writer;

        public WeakPromiseWriter(Promise<T> promise, DebugWriter writer) {
            this.promise = new Wrapper<>(promise);
            this.writer = writer;
        }

        @Override
        public void contribute(MutableResponseObject json) {
            Promise<T> _promise = promise.get();
            if (_promise != null) {
                writer.write(_promise, json);
            }
        }
    }

    private final AtomicBoolean completed = new AtomicBoolean(false);
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Inline chaining budget: the number of further links that may subscribe directly before one
     * is routed through the provider's scheduler. chain decrements it on this promise and seeds
     * the result with the decremented value.
     */
    private final AtomicInteger pendingCount;
    /**
     * Receives the value or error when the promise settles. subscribeActual, subscribeOn and the
     * debug writers all read from this subject.
     */
    private final ReplayValueSubject<T> source;

    /**
     * Package-level access to the inner subject, used by the debug writers to print completion and
     * value.
     */
    static ReplayValueSubject getSource(Promise<?> promise) {
        return promise.source;
    }

    private final TrackedCancellable<Promise<T>> cancelHandle;
    private DebugWriter debugWriter;

    private Promise(DebugWriter writer) {
        // Starts with the full budget from the static schedulerProvider, which is 10 with the
        // default provider.
        this(writer, schedulerProvider.getPoolSize());
    }

    private static <T> Promise<T> subscribeToPromise(Observable.ObservableSource<T> source, CompositeCancellable parent, DebugWriter writer) {
        Promise<T> result = new Promise<>(writer);
        // subs holds the upstream subscription and the CancelHandle. When a parent composite is
        // given, subs is added to it, so cancelling the parent reaches this promise.
        final CompositeCancellable subs = new CompositeCancellable();
        if (parent != null) {
            parent.add(subs);
        }
        // A fresh serial queue per promise runs upstream delivery and cancel tasks one after
        // another, so the two local flags are read and written in sequence.
        SerialQueue scheduler = new SerialQueue(DirectScheduler.getInstance());
        // These local flags are shared only by the handlers below and the CancelHandle; they are
        // separate from the promise's own fields.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        AtomicBoolean completed = new AtomicBoolean(false);

        source.observeOn(scheduler).subscribeNextError(subs, new ValueConsumer<T>() {
            @Override
            public void accept(T t) {
                // Does nothing once a cancel task has run. Otherwise it sets completed before
                // settling, so a later cancel task does not also reject with CancelledError, and
                // then cancels subs to stop further upstream events.
                if (!cancelled.get()) {
                    completed.set(true);
                    result.completeWithValue(t);
                    subs.cancel();
                }
            }
        }, new ValueConsumer<OperationError>() {
            @Override
            public void accept(OperationError error) {
                if (!cancelled.get()) {
                    completed.set(true);
                    result.completeWithError(error);
                    subs.cancel();
                }
            }
        });
        // Cancelling subs enqueues a task on the same serial queue; if no result was delivered by
        // then, the promise rejects with CancelledError.
        subs.add(new CancelHandle(scheduler, cancelled, completed, result, subs));
        return result;
    }

    private Promise(DebugWriter writer, int pendingCount) {
        super(null);
        this.pendingCount = new AtomicInteger(pendingCount);
        this.source = Observables.create();
        this.source.setName("promiseInnerResultObservable");
        this.source.setDebugInfo(new WeakPromiseWriter<>(this, writer));
        this.debugWriter = writer;
        cancelHandle = new TrackedCancellable<>(this);
    }

    public static <T> Promise<T> fromObservable(Observable.ObservableSource<T> single) {
        return fromObservableWith(single, null);
    }

    public static <T> Promise<T> fromObservableWith(Observable.ObservableSource<T> single, CompositeCancellable parent) {
        return subscribeToPromise(single, parent, describeSingle(single));
    }

    /**
     * Debug output for a promise made from an observable: its name, the inner subject's completion
     * and value, and the upstream observable's JSON.
     */
    private static DebugWriter describeSingle(final Observable.ObservableSource<?> single) {
        return new DebugWriter() {
            @Override
            public void write(Promise<?> model, MutableResponseObject output) {
                output.setString("name", "SCRATCHPromise.fromSingle");
                output.setString("completion", "" + Promise.getSource(model).completion);
                output.setString("resolvedValue", "" + Promise.getSource(model).getValue());
                output.setObject("upstream", single.toJsonObject());
            }
        };
    }

    /**
     * Debug writer for derived promises. upstream is mutable so that settling can replace it with
     * settledChain and drop the reference to the parent promise.
     */
    private static abstract class ChainLink<T> implements DebugWriter {
        protected Promise<T> upstream;

        public ChainLink(Promise<T> upstream) {
            this.upstream = upstream;
        }

        public void setUpstream(Promise<T> upstream) {
            this.upstream = upstream;
        }
    }

    /**
     * Default error path for mapSuccess: passes the error on as a rejected promise.
     */
    private static class MapToPromise<T> implements Mapper<OperationError, Promise<T>> {
        @Override
        public Promise<T> apply(OperationError operationError) {
            return Promise.ofError(operationError);
        }
    }

    /**
     * Default value path for onErrorReturn: passes the value on as a resolved promise.
     */
    private static class ValueToPromise<T> implements Mapper<T, Promise<T>>  {
        @Override
        public Promise<T> apply(T t) {
            return ofValue(t);
        }
    }

    private static class MapWriter<T> extends ChainLink<T> {
        private final String mapFunction;


        public MapWriter(Promise<T> upstream, String mapFunction) {
            super(upstream);
            this.mapFunction = mapFunction;
        }

        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise.map");
            output.setString("mapFunction", mapFunction);
            output.setString("completion", "" + Promise.getSource(model).completion);
            output.setString("resolvedValue", "" + Promise.getSource(model).getValue());
            output.setObject("upstreamPromise", upstream.toJsonObject());
        }
    }

    private static class ObserveOnWriter<T> extends ChainLink<T> {
        private final String queueName;

        public ObserveOnWriter(Promise<T> upstream, String queueName) {
            super(upstream);
            this.queueName = queueName;
        }

        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise.observeOn");
            output.setString("observeOnQueue", queueName);
            output.setString("completion", "" + Promise.getSource(model).completion);
            output.setString("resolvedValue", "" + Promise.getSource(model).getValue());
            output.setObject("upstreamPromise", upstream.toJsonObject());
        }
    }

    private static class ResolvedWriter<T> implements DebugWriter {
        private final T value;

        public ResolvedWriter(T value) {
            this.value = value;
        }

        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise.resolved");
            output.setString("resolvedValue", value.toString());
        }
    }

    private static class RejectedWriter<T> implements DebugWriter {
        private final OperationError error;

        public RejectedWriter(OperationError error) {
            this.error = error;
        }

        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise.rejected");
            output.setString("error", error.toString());
        }
    }

    private static class SuccessWriter<T> extends ChainLink<T> {
        private final String operationName;
        private final String onSuccessText;
        private final String onErrorText;

        public SuccessWriter(Promise<T> upstream, String operationName, String onSuccessText, String onErrorText) {
            super(upstream);
            this.operationName = operationName;
            this.onSuccessText = onSuccessText;
            this.onErrorText = onErrorText;
        }

        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise." + operationName);
            output.setString("onSuccess", onSuccessText);
            output.setString("onError", onErrorText);
            output.setString("completion", "" + Promise.getSource(model).completion);
            output.setString("resolvedValue", "" + Promise.getSource(model).getValue());
            output.setObject("upstreamPromise", upstream.toJsonObject());
        }
    }

    private static class SettledWriter<T> extends ChainLink<T> {
        private final String operationName;
        private final String key;
        private final String value;

        public SettledWriter(Promise<T> upstream, String operationName, String key, String value) {
            super(upstream);
            this.operationName = operationName;
            this.key = key;
            this.value = value;
        }

        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise." + operationName);
            output.setString(key, value);
            output.setString("completion", "" + Promise.getSource(model).completion);
            output.setString("resolvedValue", "" + Promise.getSource(model).getValue());
            output.setObject("upstreamPromise", upstream.toJsonObject());
        }
    }

    /**
     * Shared placeholder that settled chain links point to instead of their real upstream. Its
     * writer prints only a fixed name, so a settled chain's debug output stops here.
     */
    private static final Promise<EmptyResult> settledChain = new Promise<>(new SettledChainWriter(), 1);

    private static class SettledChainWriter implements DebugWriter {
        @Override
        public void write(Promise<?> model, MutableResponseObject output) {
            output.setString("name", "SCRATCHPromise.settledUpstreamChain");
        }
    }

    @Override
    public Subscription subscribeActual(final Sink<T> sink, Dispatcher dispatcher) {
        // Subscribers receive the inner subject's result on the given dispatcher.
        return source.observeOn(dispatcher).subscribeOn(sink);
    }

    private <U> Promise<U> chain(final Mapper<T, Promise<U>> mapper, final Mapper<OperationError, Promise<U>> errorMapper, DebugWriter writer) {
        // Budget example: with this.pendingCount at 3, decrementAndGet leaves both this promise
        // and the result at 2, and the link subscribes inline. At 1, both drop to 0 and this link
        // subscribes through the scheduler. Any later chain from a promise at 0 also goes through
        // the scheduler, and its new result starts over at the pool size.
        final Promise<U> result = this.pendingCount.get() == 0 ? new Promise<U>(writer) : new Promise<U>(writer, pendingCount.decrementAndGet());
        final CompositeCancellable listen = new CompositeCancellable();
        class ChainSuccessHandler implements ValueConsumer<T> {
            @Override
            public void accept(T t) {
                // Applies the mapper to the value and forwards whatever the returned promise
                // settles with, value or error, into result.
                mapper.apply(t).subscribeNextError(listen, new ValueConsumer<U>() {
                    @Override
                    public void accept(U t) {
                        result.completeWithValue(t);
                    }
                }, new ValueConsumer<OperationError>() {
                    @Override
                    public void accept(OperationError error) {
                        result.completeWithError(error);
                    }
                });
            }
        }

        class ChainErrorHandler implements ValueConsumer<OperationError> {
            @Override
            public void accept(OperationError error) {
                // Mirrors the success path: the error mapper's promise decides whether result
                // resolves or rejects.
                errorMapper.apply(error).subscribeNextError(listen, new ValueConsumer<U>() {
                    @Override
                    public void accept(U t) {
                        result.completeWithValue(t);
                    }
                }, new ValueConsumer<OperationError>() {
                    @Override
                    public void accept(OperationError innerError) {
                        result.completeWithError(innerError);
                    }
                });
            }
        }

        // While the inline budget lasts, subscribe directly; otherwise hop through the provider's scheduler
        if (this.pendingCount.get() > 0) {
            subscribeNextError(listen, new ChainSuccessHandler(), new ChainErrorHandler());
        } else {
            // Scheduler hop: delivery moves onto a dispatcher from schedulerProvider; with the
            // default provider this is DirectScheduler.
            observeOn(schedulerProvider.createScheduler()).subscribeNextError(listen, new ChainSuccessHandler(), new ChainErrorHandler());
        }

        return result;
    }

    /**
     * Process-wide handler for double completion. The default throws ObservableStateException, so
     * replacing it decides whether a second settle aborts the caller.
     */
    public static FailureHandler errorSink = new ThrowingFailureHandler();

    protected void completeWithValue(T value) {
        // Only one settle wins the compare-and-set, because both completion methods share this
        // flag. A second call from either method is reported to errorSink with the current
        // completion status and this promise's debug JSON.
        if (!completed.compareAndSet(false, true)) {
            FailureHandler handler = errorSink;
            AtomicReference completionStatus = source.completion;
            handler.handle("Promise already completed.\nCompletion: " + completionStatus + "\nPromise: " + toJsonObject());
        }
        else if (!cancelled.get()) {
            // Release the upstream chain once settled
            if (!chainingDisabled && debugWriter instanceof ChainLink) {
                Promise promise = settledChain;
                ((ChainLink) debugWriter).setUpstream(promise);
            }
            source.emitValue(value);
            source.complete();
        }
        // Runs after either branch unless errorSink throws, which the default handler does.
        cancelHandle.cancel();
    }

    protected void completeWithError(OperationError error) {
        if (!completed.compareAndSet(false, true)) {
            FailureHandler handler = errorSink;
            AtomicReference completionStatus = source.completion;
            handler.handle("Promise is already completed.\nCompletion: " + completionStatus + "\nPromise: " + toJsonObject());
        }
        else {
            // Release the upstream chain once settled
            if (!chainingDisabled && debugWriter instanceof ChainLink) {
                Promise promise = settledChain;
                ((ChainLink) debugWriter).setUpstream(promise);
            }
            // Rejection, including the CancelledError sent by CancelHandle, settles the inner
            // subject with the error alone, with no separate complete call.
            source.error(error);
        }
        cancelHandle.cancel();
    }

    /**
     * Cancellation entry in a promise's subscription composite. It rejects the promise with
     * CancelledError only if nothing was delivered first, and reports itself disposed once either
     * flag is set.
     */
    private static class CancelHandle implements Cancellable, Cancellable.Disposable {
        private final SerialQueue queue;
        private final AtomicBoolean cancelled;
        private final AtomicBoolean completed;
        private final Promise promise;
        private final CompositeCancellable subs;

        public CancelHandle(SerialQueue queue, AtomicBoolean cancelled, AtomicBoolean completed, Promise promise, CompositeCancellable subs) {
            super();
            this.queue = queue;
            this.cancelled = cancelled;
            this.completed = completed;
            this.promise = promise;
            this.subs = subs;
        }

        @Override
        public void cancel() {
            // Enqueued rather than run inline, so it runs after any delivery already queued on the
            // same serial queue.
            queue.enqueue(new AbstractTask(Task.ExecutionMode.NORMAL) {
                @Override
                public void run() {
                    cancelled.set(true);
                    if (!completed.get()) {
                        promise.completeWithError(CancelledError.getInstance());
                        subs.cancel();
                    }
                }
            });
        }

        @Override
        public boolean isDisposed() {
            return cancelled.get() || completed.get();
        }
    }

    private static final ValueConsumer<OperationError> noOpConsumer = new EmptyConsumer<>();

    public <U> Promise<U> mapSuccess(Mapper<T, Promise<U>> op) {
        // The value goes to op, whose promise decides the result; errors pass through unchanged
        // via MapToPromise. op's toString, after stripAtSuffix, labels this link in debug output.
        return chain(op, new MapToPromise<>(), new SuccessWriter<T>(this, "onSuccessReturn", Observable.stripAtSuffix(op.toString()), "---"));
    }

    public Promise<T> doOnSuccess(ValueConsumer<T> onSuccess) {
        // Runs the consumer on success and passes the same value on; errors reach the no-op
        // consumer and pass through unchanged.
        return chainCallbacks(onSuccess, noOpConsumer, new SuccessWriter<T>(this, "onSuccess", Observable.stripAtSuffix(onSuccess.toString()), "---"));
    }

    public Promise<T> doOnError(ValueConsumer<OperationError> op) {
        return chainCallbacks(new EmptyConsumer<T>(), op, new SuccessWriter<T>(this, "onError", "---", Observable.stripAtSuffix(op.toString())));
    }

    /**
     * Runs r on either outcome and then keeps the original value or error.
     */
    public Promise<T> doOnSettled(final Runnable r) {
        return chainCallbacks(new ValueConsumer<T>() {
            @Override
            public void accept(T t) {
                r.run();
            }
        }, new ValueConsumer<OperationError>() {
            @Override
            public void accept(OperationError error) {
                r.run();
            }
        }, new SettledWriter<T>(this, "onSettled", "action", Observable.stripAtSuffix(r.toString())));
    }

    @Override
    public ResponseObject toJsonObject() {
        // Content comes entirely from debugWriter, so once a chain link settles it reports
        // settledChain as its upstream, unless chainingDisabled is true.
        MutableResponseObject o = ScratchConfiguration.getJsonFactory().createObject();
        debugWriter.write(this, o);
        return o;
    }

    /**
     * Turns side-effect consumers into mappers that call the consumer and then wrap the same value
     * or error in a new promise. An exception thrown by a consumer is not caught here.
     */
    public Promise<T> chainCallbacks(final ValueConsumer<T> onSuccess, final ValueConsumer<OperationError> onError, final DebugWriter writer) {
        return chain(
            new Mapper<T, Promise<T>>() {
                @Override
                public Promise<T> apply(T t) {
                    onSuccess.accept(t);
                    return ofValue(t);
                }
            },
            new Mapper<OperationError, Promise<T>>() {
                @Override
                public Promise<T> apply(OperationError error) {
                    onError.accept(error);
                    return ofError(error);
                }
            },
            writer
        );
    }

    public Promise<T> onErrorReturn(Mapper<OperationError, Promise<T>> op) {
        // Values pass through via ValueToPromise; errors go to op, which can recover with a value
        // or reject again.
        return chain(new ValueToPromise<>(), op, new SuccessWriter<T>(this, "onErrorReturn", "---", Observable.stripAtSuffix(op.toString())));
    }

    @Override
    public <R> Promise<R> map(Mapper<? super T, ? extends R> mapFunc) {
        // Builds on the superclass map and wraps its result in a new promise with no parent
        // composite and a full inline budget.
        return subscribeToPromise(super.map(mapFunc), null, new MapWriter<T>(this, Observable.stripAtSuffix(mapFunc.toString())));
    }

    private static class EmptyConsumer<T> implements ValueConsumer<T> {

        @Override
        public void accept(T t) {
        }
    }


    @Override
    public Promise<T> observeOn(OperationQueue scheduler) {
        // Wraps the superclass observeOn in a new promise; the scheduler's toString labels the
        // link in debug output.
        return subscribeToPromise(super.observeOn(scheduler), null, new ObserveOnWriter<T>(this, scheduler.toString()));
    }

    /**
     * Process-wide provider: its pool size seeds each new promise's inline budget, and its
     * scheduler takes the hop in chain.
     */
    public static SchedulerProvider schedulerProvider = new DefaultSchedulerProvider(10);

    @Override
    protected void appendToJson(MutableResponseObject output) {
        // This JSON shows the promise name and the inner subject, not the chain writer that
        // toJsonObject uses.
        output.setString("name", name);
        output.setObject("observableResult", source.toJsonObject());
    }

    @Override
    public Subscription subscribeOn(Sink<T> sink) {
        // Subscribes directly to the inner subject, with no dispatcher step as in subscribeActual.
        return source.subscribeOn(sink);
    }
}
