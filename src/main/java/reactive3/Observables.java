package reactive3;

import app.task.OperationError;

/**
 * Utility methods for creating various non-abstract Observable implementations.
 */
public final class Observables {

    private static final Observable completedSubject;
    private static final Observable emptySubject;

    static {
        // This subject is completed once at class load. Every completed() call returns this same
        // shared instance.
        ValueSubject completed = create();
        completed.complete();
        completedSubject = completed;
        emptySubject = create();
    }

    /**
     * Creates a Subject that does not produce a default initial value.
     *
     * @param <T> the type of the value produced by the subject.
     * @return ValueSubject
     */
    public static <T> ReplayValueSubject<T> create() {
        return new ReplayValueSubject<T>();
    }

    /**
     * Creates a Behavior Subject that produces an initial value when connected, defaults to the one passed as input
     *
     * @param initialValue the initial value.
     * @param <T>          The type of the value produced by the behavior subject.
     * @return ValueSubject
     */
    public static <T> ReplayValueSubject<T> createWithValue(T initialValue) {
        return new ReplayValueSubject<T>(initialValue);
    }

    /**
     * Creates Observable that never produces an event, but only notifies the new observers that it has completed
     * immediately on observation.
     *
     * @param <T> the type of the value produced by the observable.
     * @return Observable that emits no event and that completes immediately on observation
     */
    public static <T> Observable<T> completed() {
        // This is an unchecked raw-type return, so the same instance is shared across all element
        // types.
        return completedSubject;
    }

    /**
     * Creates an observable that only produces an error.
     *
     * @param error        the completion error to returned to all observers.
     * @param <ValueType>  the type of produced value
     * @return Observable.Source
     */
    public static <ValueType> Observable.ObservableSource<ValueType> error(OperationError error) {
        // Each call makes a new subject. The error is set before serialize, so observers only ever
        // see the error.
        ReplayValueSubject<ValueType> errorSubject = Observables.create();
        errorSubject.error(error);
        return errorSubject.serialize2();
    }

    /**
     * Creates an observable that produces only a single value.
     *
     * @param value      the value to be produced.
     * @param <ValueType> the type of the produced value.
     * @return Observable that only emits a single value at subscription time.
     */
    public static <ValueType> Observable.ObservableSource<ValueType> just(ValueType value) {
        return JustObservable.of(value);
    }

    /**
     * Creates an observable that only produces 'false'.
     *
     * @return Observable
     */
    public static Observable.ObservableSource<Boolean> justFalse() {
        // This returns one shared instance, not a new observable per call.
        return JustObservable.falseValue;
    }

    /**
     * Creates an observable that only produces a single value (Optional.of(value)).
     *
     * @param value      the value to be produced.
     * @param <ValueType> the type of the produced value.
     * @return Observable
     */
    public static <ValueType> Observable.ObservableSource<OptionalValue<ValueType>> justOptional(ValueType value) {
        // A null value gives an empty optional through OptionalValue.of, emitted as a single
        // value.
        return Observables.just(OptionalValue.of(value));
    }
}
