/*
 * Holds one latest value and pushes it to subscribers, each running its start, replay, terminal
 * and cancel work as tasks on a dispatcher wrapped by SerialQueue.wrapAsSerial. Subscribing builds
 * a ValueSubscription and queues a task that calls onSubscribe and then an EmitTask. The EmitTask
 * registers the subscription, queues a replay of the stored value when replay is on, and tells the
 * optional StateListener. New values go out through the registry as ValueNotifier events. complete
 * and error first record a CompletionAction, so a subscriber starting later gets that terminal
 * event instead of being registered, and cancelling queues a CancelTask that unregisters the
 * subscription.
 */
package reactive3;

import app.task.AbstractTask;
import app.task.Dispatcher;
import app.task.OperationError;
import app.task.SerialQueue;
import app.task.Task;
import app.response.MutableResponseObject;
import app.util2.ObjectUtils;
import app.util2.Preconditions;
import scratch.configuration.ScratchConfiguration;
import wrapper.Wrapper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Simple implementation of an observable which can only have a single value.
 * <p/>
 * Supports plugging in an {@link reactive3.ValueSubject.StateListener} which will be notified if someone subscribes or unsubscribes
 * to this observable.
 *
 * @param <T> the type of value produced by this observable
 */
public class ValueSubject<T> extends ScheduledObservable<T> {
  /**
   * Read only by finalize; when set, a subject collected while the registry still holds listeners
   * pushes a warning message to them.
   */
  public static boolean leakCheckEnabled;

  public interface StateListener {
    /**
     * Called when a new subscription was added.
     *
     * @param observable the object which triggered this event
     * @param wasEmpty   if true, there were no subscribers before this subscription was added
     */
    void onSubscriptionAdded(ValueSubject observable, boolean wasEmpty);

    /**
     * Called when the last subscription was removed.
     *
     * @param observable the object which triggered this event
     */
    void onLastSubscriptionRemoved(ValueSubject observable);
  }

  /**
   * Registry event for an error: routes it to each subscription, which queues an ErrorTask on its
   * own dispatcher.
   */
  private final static class ErrorNotifier<T> implements ListenerRegistry.Listener<ValueSubject.ValueSubscription<T>> {
    private final OperationError error;

    private ErrorNotifier(OperationError error) {
      this.error = error;
    }

    @Override
    public void onEvent(ValueSubject.ValueSubscription<T> subscription) {
      ValueSubject.ValueSubscription.errorSubject(subscription, error);
    }


  }

  /**
   * Registry event for completion: each subscription queues a CompleteTask on its own dispatcher.
   */
  private final static class CompleteNotifier<T> implements ListenerRegistry.Listener<ValueSubject.ValueSubscription<T>> {

    @Override
    public void onEvent(ValueSubject.ValueSubscription<T> subscription) {
      ValueSubject.ValueSubscription.completeSubject(subscription);
    }
  }

  /**
   * Registry event for a new value; unlike the terminal notifiers it calls deliverValue directly,
   * on whatever thread the registry runs it, instead of queueing a task.
   */
  private final static class ValueNotifier<T> implements ListenerRegistry.Listener<ValueSubject.ValueSubscription<T>> {
    private final T value;

    ValueNotifier(T value) {
      this.value = value;
    }

    @Override
    public void onEvent(ValueSubject.ValueSubscription<T> subscription) {
      ValueSubject.ValueSubscription.emitValue(subscription, value);
    }
  }

  /**
   * Per-subscriber state plus the tasks queued on its dispatcher: cancelled guards every delivery,
   * emitted records that a value or terminal event reached the observer, and added records that
   * EmitTask put it in the registry.
   */
  private final static class ValueSubscription<T> implements Observable.Subscription, Cancellable.Disposable {


    private final static class ErrorTask<T> extends AbstractTask {
      private final Observable.Observer<T> observer;
      private final ValueSubject.ValueSubscription<T> subscription;
      private final OperationError error;

      public ErrorTask(Observable.Observer<T> observer, ValueSubject.ValueSubscription<T> subscription, OperationError error) {
        super(Task.ExecutionMode.NORMAL);
        this.observer = observer;
        this.subscription = subscription;
        this.error = error;
      }

      @Override
      public void run() {
        // A cancelled subscription gets no error; otherwise emitted is set first so a replay
        // ValueTask still queued is dropped, and cancel afterwards queues the CancelTask that
        // unregisters it.
        if (!subscription.isCancelled()) {
          subscription.emitted.set(true);
          observer.onError(error);
          subscription.cancel();
        }
        // Runs even when cancelled, so a late deliverValue from a registry event finds a null
        // observer and does nothing.
        subscription.setObserver(null);
      }
    }

    private final static class CompleteTask<T> extends AbstractTask {
      private final Observable.Observer<T> observer;
      private final ValueSubject.ValueSubscription<T> subscription;

      public CompleteTask(Observable.Observer<T> observer, ValueSubject.ValueSubscription<T> subscription) {
        super(Task.ExecutionMode.NORMAL);
        this.observer = observer;
        this.subscription = subscription;
      }

      @Override
      public void run() {
        // Same order as ErrorTask: mark emitted, notify, then cancel so the subscription leaves
        // the registry after its terminal event.
        if (!subscription.isCancelled()) {
          subscription.emitted.set(true);
          observer.onComplete();
          subscription.cancel();
        }
        subscription.setObserver(null);
      }
    }

    private final static class ActionTask<T> extends AbstractTask {
      private final Observable.Observer<T> observer;
      private final ValueSubject.ValueSubscription<T> subscription;
      private final Runnable runnable;

      public ActionTask(Observable.Observer<T> observer, ValueSubject.ValueSubscription<T> subscription, Runnable runnable) {
        super(Task.ExecutionMode.NORMAL);
        this.observer = observer;
        this.subscription = subscription;
        this.runnable = runnable;
      }

      @Override
      public void run() {
        // Checked twice because the observer may cancel from inside onSubscribe; then the
        // runnable, the EmitTask when started by subscribeActual, never registers the
        // subscription.
        if (!subscription.isCancelled()) {
          observer.onSubscribe(subscription);
          if (!subscription.isCancelled()) {
            runnable.run();
          }
        }
      }
    }

    private final static class ValueTask<T> extends AbstractTask {
      private final ValueSubject.ValueSubscription<T> subscription;
      private final T value;

      public ValueTask(ValueSubject.ValueSubscription<T> subscription, T value) {
        super(Task.ExecutionMode.NORMAL);
        this.subscription = subscription;
        this.value = value;
      }

      @Override
      public void run() {
        // A replay is dropped once a live value or terminal event has been delivered, e.g. stored
        // value 1 is queued for replay, but if live value 2 reached the observer first, the stale
        // 1 is skipped.
        if (!subscription.isCancelled()) {
          if (!subscription.emitted.get()) {
            emitValue(subscription, value);
          }
        }
      }
    }


    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final AtomicBoolean emitted = new AtomicBoolean(false);
    private final Wrapper<ValueSubject<T>> subjectRef;
    /**
     * Nulled once a terminal or cancel task finishes; volatile so deliverValue, which is not
     * queued on the dispatcher, sees the cleared value.
     */
    private volatile Observable.Observer<T> observer;
    private volatile boolean added;
    private final Dispatcher scheduler;

    ValueSubscription(Observable.Observer<T> observer, ValueSubject<T> subject, Dispatcher scheduler) {
      this.subjectRef = new Wrapper<ValueSubject<T>>(subject);
      this.observer = observer;
      this.scheduler = scheduler;
    }

    private static class CancelTask<T> extends AbstractTask {
      private final ValueSubject.ValueSubscription<T> subscription;

      public CancelTask(ValueSubject.ValueSubscription<T> subscription) {
        super(Task.ExecutionMode.NORMAL);
        this.subscription = subscription;
      }

      @Override
      public void run() {
        ValueSubject<T> subject = subscription.subjectRef.get();
        // The registry removal is skipped when the wrapper holds no subject or the subscription was
        // never added. Removing the last subscriber tells the listener.
        if (subject != null && subscription.added) {
          subject.observers.remove(subscription);
          if (subject.observers.isEmpty()) {
            subject.notifyListenerRemoved();
          }
        }
        // The observer is released in every case, even when no registry removal took place.
        subscription.setObserver(null);
      }
    }

    /** Notifies the observer of the subscription and then runs the given action, unless cancelled. */
    public void scheduleStart(Runnable action) {
      scheduler.enqueue(new ActionTask<T>(observer, this, action));
    }

    static void completeSubject(ValueSubject.ValueSubscription subscription) {
      subscription.deliverComplete();
    }

    private void deliverComplete() {
      // The observer is captured when the task is queued, not when it runs.
      scheduler.enqueue(new CompleteTask<T>(observer, this));
    }

    static void errorSubject(ValueSubject.ValueSubscription subscription, OperationError error) {
      subscription.deliverError(error);
    }

    private void deliverError(OperationError error) {
      scheduler.enqueue(new ErrorTask<T>(observer, this, error));
    }

    /**
     * Takes a raw subscription so the notifiers and completion actions can pass an untyped value;
     * the conversion to T is unchecked.
     */
    static void emitValue(ValueSubject.ValueSubscription subscription, Object value) {
      //noinspection unchecked
      subscription.deliverValue(value);
    }

    private void deliverValue(T value) {
      // The volatile field is read once so the null check and the call use the same observer.
      Observable.Observer<T> current = observer;
      if (!isCancelled() && current != null) {
        emitted.set(true);
        current.emit(this, value);
      }
    }

    @Override
    public void cancel() {
      // compareAndSet makes repeated cancel calls queue just one CancelTask.
      if (cancelled.compareAndSet(false, true)) {
        scheduler.enqueue(new CancelTask<T>(this));
      }
    }

    @Override
    public boolean isCancelled() {
      return cancelled.get();
    }

    @Override
    public boolean isDisposed() {
      // Disposal and cancellation share the one flag.
      return cancelled.get();
    }

    private void setObserver(Observable.Observer<T> observer) {
      this.observer = observer;
    }

    public void queueValue(T value) {
      scheduler.enqueue(new ValueTask<T>(this, value));
    }
  }

  /**
   * Runs inside the ActionTask, after onSubscribe, on the subscription's dispatcher; it reads
   * completion, registers and snapshots the value in one block synchronized on the registry.
   */
  private static class EmitTask<T> implements Runnable {

    private final ValueSubject.ValueSubscription<T> subscriber;
    private final ValueSubject<T> subject;
    private final Dispatcher scheduler;

    public EmitTask(ValueSubject<T> subject, ValueSubject.ValueSubscription<T> subscriber, Dispatcher scheduler) {
      this.subject = subject;
      this.subscriber = subscriber;
      this.scheduler = scheduler;
    }

    @Override
    public void run() {
      final boolean wasEmpty;
      final T valueCopy;
      final ValueSubject.CompletionAction actionCopy;
      synchronized (subject.observers) {
        actionCopy = subject.completion.get();
        // wasEmpty reports whether this is the first live subscriber; a completed subject
        // registers nobody and reports false.
        if (actionCopy == null) {
          wasEmpty = subject.observers.isEmpty();
          subject.observers.add(subscriber, scheduler);
          subscriber.added = true;
        } else {
          wasEmpty = false;
        }
        valueCopy = subject.value.get();
      }
      // The replay is queued on the dispatcher before any terminal task queued just below, so a
      // completed subject with replay on still hands its last value over before completing.
      subject.replayIfNeeded(subscriber, valueCopy);
      if (actionCopy != null) {
        actionCopy.apply(subscriber);
      } else {
        // In deferred mode the listener hears only the first subscription after setListenerState;
        // pending is checked again under the subject lock so two concurrent EmitTasks cannot both
        // notify, while without deferral every subscription is reported with its own wasEmpty.
        if (subject.deferred) {
          if (!subject.pending) {
            boolean notify = false;
            synchronized (subject) {
              if (!subject.pending) {
                subject.pending = true;
                notify = true;
              }
            }
            if (notify) {
              subject.notifyListenerSubscribed(wasEmpty);
            }
          }
        } else {
          subject.notifyListenerSubscribed(wasEmpty);
        }
      }
    }
  }


  /**
   * Terminal state stored in completion and applied to each subscriber that starts after complete
   * or error.
   */
  private interface CompletionAction {
    void apply(ValueSubject.ValueSubscription subscription);
  }

  private static class CompleteMarker implements ValueSubject.CompletionAction {

    @Override
    public void apply(ValueSubject.ValueSubscription subscription) {
      ValueSubject.ValueSubscription.completeSubject(subscription);
    }

    @Override
    public String toString() {
      return "completed";
    }

  }

  private static class ErrorCompletion implements ValueSubject.CompletionAction {
    private final OperationError error;

    @Override
    public void apply(ValueSubject.ValueSubscription subscription) {
      ValueSubject.ValueSubscription.errorSubject(subscription, error);
    }

    private ErrorCompletion(OperationError error) {
      this.error = error;
    }

    @Override
    public String toString() {
      return error.toString();
    }
  }

  /**
   * Transient state rebuilt by initObservers after deserialization; deferred and pending come back
   * false.
   */
  private transient ListenerRegistry<ValueSubject.ValueSubscription<T>> observers;
  private transient volatile Wrapper<ValueSubject.StateListener> listenerHolder;
  /**
   * Marks that a deferred listener was already told; reset whenever a listener is set, not when
   * the last subscriber leaves.
   */
  private transient volatile boolean pending;
  private transient volatile boolean deferred;


  private final AtomicReference<T> value = new AtomicReference<T>();
  /**
   * When false the stored value is never queued for new subscribers; registered ones still get
   * live values.
   */
  private final boolean replayOnSubscribe;
  private ValueSubject.DebugInfoContributor debugInfo;
  protected final AtomicReference<ValueSubject.CompletionAction> completion = new AtomicReference<ValueSubject.CompletionAction>();

  public ValueSubject(boolean replayOnSubscribe) {
    this(replayOnSubscribe, (Dispatcher) null, (T) null);
  }

  public ValueSubject(boolean replayOnSubscribe, T initialValue) {
    this(replayOnSubscribe, (Dispatcher) null, initialValue);
  }

  public ValueSubject(boolean replayOnSubscribe, Dispatcher scheduler) {
    this(replayOnSubscribe, scheduler, (T) null);
  }

  public ValueSubject(boolean replayOnSubscribe, Dispatcher scheduler,
      T initialValue) {
    super(scheduler);
    this.replayOnSubscribe = replayOnSubscribe;
    this.value.set(initialValue);
    // initObservers installs the registry and an empty listener; clearListener then also resets
    // deferred and pending.
    initObservers();
    clearListener();
  }

  private void dispatchValue(T value, boolean delayedSend) {
    // Emitting after complete or error throws, showing the recorded completion through its
    // toString, e.g. "completed".
    if (completion.get() != null) {
      throw new ObservableStateException(
          String.format("Unable to notify an observable because it is already completed.%nPrevious completion Status: %s",
              completion.get()));
    }
    // With replay on, the registry stores the value as it dispatches. With replay off the value is
    // stored too, for getValue and setValueIfChanged, but never replayed to a new subscriber.
    if (replayOnSubscribe) {
      observers.dispatchAndSet(new ValueSubject.ValueNotifier<T>(value), delayedSend, this.value, value);
    } else {
      this.value.set(value);
      observers.dispatch(new ValueSubject.ValueNotifier<T>(value), delayedSend);
    }
  }

  protected void notifyListenerRemoved() {
    StateListener listener = this.listenerHolder.get();
    if (listener != null) {
      listener.onLastSubscriptionRemoved(this);
    }
  }

  private void clearListener() {
    setListener(null);
  }

  public void setListener(StateListener listener) {
    setListenerState(listener, false);
  }

  public void setListenerState(StateListener listener, boolean deferred) {
    // Replacing the listener re-arms deferred notification: with pending false, the next
    // subscription is reported once.
    this.deferred = deferred;
    listenerHolder = new Wrapper<ValueSubject.StateListener>(listener);
    pending = false;
  }


  protected void notifyListenerSubscribed(boolean wasEmpty) {
    StateListener listener = this.listenerHolder.get();
    if (listener != null) {
      listener.onSubscriptionAdded(this, wasEmpty);
    }
  }

  public void setDebugInfo(ValueSubject.DebugInfoContributor debugInfo) {
    this.debugInfo = debugInfo;
  }

  public void clearSubscribers() {
    // Afterwards the listener is reset to none and deferral is turned off.
    observers.clear();
    clearListener();
  }

  public void setValueIfChanged(T newValue) {
    boolean sameValue;
    synchronized (this) {
      // E.g. stored "a" and new "a" emits nothing; new "b" goes out through emitValue, which
      // throws if the subject is already completed.
      sameValue = ObjectUtils.equal(this.value.get(), newValue);
    }
    if (!sameValue) {
      emitValue(newValue);
    }
  }

  public void emitValue(T newValue) {
    dispatchValue(newValue, false);
  }

  public T getValue() {
    return value.get();
  }

  /**
   * Both forgetValue and clearValue null the stored value, so a new subscriber then gets no
   * replay.
   */
  public void forgetValue() {
    this.value.set(null);
  }

  public void clearValue() {
    this.value.set(null);
  }

  private void replayIfNeeded(ValueSubject.ValueSubscription<T> subscription, T lastValue) {
    // A null stored value is not replayed, so a null that was emitted never reaches later
    // subscribers.
    if (replayOnSubscribe && lastValue != null) {
      subscription.queueValue(lastValue);
    }
  }

  private void completeWith(ValueSubject.CompletionAction action) {
    // Only the first complete or error wins; a second call throws and leaves the first action in
    // place.
    if (!completion.compareAndSet(null, action)) {
      throw new ObservableStateException(String.format("Unable to complete an observable because it is already completed.%nPrevious completion Status: %s",
          completion.get()));
    }
  }

  public void complete() {
    // The action is recorded before the registry is told, so a subscriber whose EmitTask reads it
    // afterwards gets the completion instead of registering.
    completeWith(new ValueSubject.CompleteMarker());
    observers.subscribe(new CompleteNotifier<T>());
  }

  public void error(OperationError reason) {
    completeWith(new ValueSubject.ErrorCompletion(reason));
    observers.subscribe(new ErrorNotifier<T>(reason));
  }

  @Override
  @Deprecated
  public Observable.Subscription subscribeActual(Observable.Sink<T> callback, Dispatcher scheduler) {
    Preconditions.checkNotNull(callback, "callback cannot be null");

    Observable.Observer<T> observer = Observable.wrap(callback);

    // Falls back to the subject's own dispatcher when none is given, and the serial wrapper keeps
    // this subscription's tasks in queued order.
    scheduler = SerialQueue.wrapAsSerial(scheduler != null ? scheduler : this.scheduler);

    ValueSubscription<T> subscription = new ValueSubscription<T>(observer, this, scheduler);
    // An operator gets the subscription before the start task is queued, so it can hold or cancel
    // it before onSubscribe.
    if (callback instanceof Observable.Operator) {
      Observable.Operator operator = (Observable.Operator) callback;
      operator.apply(subscription);
    }
    subscription.scheduleStart(new EmitTask<T>(this, subscription, scheduler));
    return subscription;
  }

  @Override
  public Observable.Subscription subscribeOn(Observable.Sink<T> v) {
    return subscribeActual(v, scheduler);
  }

  @Override
  protected void appendToJson(MutableResponseObject output) {
    output.setString("name", this.getName());
    // AtomicReference.toString prints its current content, so this shows the stored value or
    // "null", and completion likewise shows "completed", the error text or "null".
    output.setString("lastResult", value.toString());
    output.setString("completion", completion.toString());
    output.setInt("subscriptionCount", observers.size());
    DebugInfoContributor contributor = this.debugInfo;
    if (contributor != null) {
      // Extra debug fields go into a separate object under "details", only when a contributor is
      // set.
      MutableResponseObject debug = ScratchConfiguration.getJsonFactory().createObject();
      contributor.contribute(debug);
      output.setObject("details", debug);
    }
  }

  /**
   * Also called from readObject, since both fields are transient and absent after deserialization.
   */
  protected void initObservers() {
    this.observers = new ListenerRegistry<ValueSubscription<T>>();
    this.listenerHolder = new Wrapper<ValueSubject.StateListener>(null);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    initObservers();
    onDeserialized();
  }

  /**
   * Hook run after readObject has rebuilt the registry; empty here.
   */
  protected void onDeserialized() {

  }

  @Override
  protected void finalize() throws Throwable {
    try {
      if (leakCheckEnabled) {
        // Pushes a String through the unchecked cast to T, so a still-attached subscriber receives
        // a value of the wrong type as a leak signal; super.finalize runs even if this throws.
        if (observers.listeners.size() > 0) {
          observers.subscribe(new ValueNotifier<T>((T) ("Releasing an observable while " +
              "having attached registered listeners." +
              " This object is the wrong type and this is the intended " +
              "behaviour.")));
        }
      }
    } finally {
      super.finalize();
    }
  }

  /**
   * Lets callers add fields to the debug JSON written by appendToJson.
   */
  interface DebugInfoContributor {
    void contribute(MutableResponseObject jsonObject);
  }
}
