/*
 * Merges several source observables into one: when connected it subscribes to every source, passes
 * each value and error on to its own observers, and completes once all sources have completed. An
 * atomic counter set to the number of sources is decremented on each source completion, and the
 * call that brings it to zero completes this observable.
 */
package reactive3;

import app.task.DirectScheduler;
import app.task.Dispatcher;
import app.task.OperationError;
import app.task.SerialQueue;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.util2.Preconditions;
import scratch.configuration.ScratchConfiguration;

import java.util.concurrent.atomic.AtomicInteger;

public class AllOfObservable<T> extends ColdObservable<T> {

    private final Observable[] observables;
    /**
     * Number of sources still to complete; appendToJson also reports it.
     */
    private final AtomicInteger incompleteCount;

    @SafeVarargs
    public AllOfObservable(Observable<T>... observables) {
        this(null, observables);
    }

    @SafeVarargs
    public AllOfObservable(Dispatcher scheduler, Observable<T>... observables) {
        super(scheduler);
        // Copying the varargs array keeps later changes by the caller out of this observable; the
        // null check then runs on the copy.
        this.observables = new Observable[observables.length];
        this.incompleteCount = new AtomicInteger(observables.length);
        System.arraycopy(observables, 0, this.observables, 0, observables.length);
        Preconditions.checkNoNullElements(this.observables);
    }

    static void onSourceCompleted(AllOfObservable allOfObservable) {
        allOfObservable.checkAllCompleted();
    }

    private void checkAllCompleted() {
        // With three sources the count goes 3, 2, 1, 0, and only the third completion calls
        // complete(); every completion call decrements, whichever source sends it.
        if (incompleteCount.decrementAndGet() == 0) {
            this.complete();
        }
    }

    private void subscribeAll(CompositeCancellable compositeSubscription) {
        // One SerialQueue over DirectScheduler is created per connect and shared by every source,
        // so all sources are observed on the same queue.
        Dispatcher serialScheduler = new SerialQueue(DirectScheduler.getInstance());
        for (Observable source : observables) {
            // Each source subscription is added to the composite handed to onConnect.
            compositeSubscription.add(source
                    .observeOn(serialScheduler)
                    .subscribeOn(new CompletionSubscriber<>(this)));
        }
    }

    @Override
    protected void onConnect(CompositeCancellable compositeSubscription) {
        subscribeAll(compositeSubscription);
    }

    @Override
    protected void appendToJson(MutableResponseObject jsonToPopulate) {
        jsonToPopulate.setString("name", this.getName());
        jsonToPopulate.setInt("incompleteCount", this.incompleteCount.get());
        jsonToPopulate.setInt("observablesCount", this.observables.length);
        MutableResponseArray observables = ScratchConfiguration.getJsonFactory().createArray();
        for (Observable observable : this.observables) {
            MutableResponseObject providerJson = ScratchConfiguration.getJsonFactory().createObject();
            observable.appendToJson(providerJson);
            observables.setObject(providerJson);
        }
        jsonToPopulate.setArray("observables", observables);
        super.appendToJson(jsonToPopulate);
    }

    /**
     * Relays one source's events to the parent: values and errors pass straight through,
     * completions go to the shared counter.
     */
    private static class CompletionSubscriber<T> extends Observable.ParentAwareObserver<T, AllOfObservable<T>> {

        CompletionSubscriber(AllOfObservable<T> parent) {
            super(parent);
        }

        @Override
        protected void onSubscribeWithParent(Observable.Subscription subscription, AllOfObservable<T> parent) {
            // no op
        }

        @Override
        protected void onCompleteWithParent(AllOfObservable<T> parent) {
            AllOfObservable.onSourceCompleted(parent);
        }

        @Override
        protected void onErrorWithParent(OperationError error, AllOfObservable<T> parent) {
            parent.error(error);
        }

        @Override
        protected void onNextWithParent(Observable.Subscription subscription, T value, AllOfObservable<T> parent) {
            parent.emitValue(value);
        }
    }
}
