/*
 * Builds lazy, chainable value streams. Each operator method wraps the current stream in a
 * LiftOperator, and nothing runs until something subscribes. On subscribeOn, a LiftOperator
 * creates one OperatorSubscriber for that downstream and subscribes it to its own upstream, so
 * subscription travels from the outermost operator back to the source, and values come back down
 * through emit. Each OperatorSubscriber must receive its Subscription through Operator.apply
 * before any signal reaches it, and it hands that subscription, sometimes wrapped, to the next
 * stage. The subscribe helpers adapt plain callbacks and register each subscription with a
 * CompositeCancellable. SerializedObservable and SingleObserverGuard enforce streams that settle
 * with exactly one value. The shared Hooks supply the JSON factory used for the debug dumps in
 * error messages.
 */
package reactive3;

import app.holder.SerializableHolder;
import app.predicate.Predicate;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ResponseObject;
import app.response.ResponseSource;
import app.task.AbstractTask;
import app.task.DirectScheduler;
import app.task.OperationError;
import app.task.OperationQueue;
import app.task.Dispatcher;
import app.task.ScratchError;
import app.task.SerialQueue;
import app.task.Task;
import app.util2.Preconditions;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import logging.LogLevel;
import logging.Logger;
import callstack.CallstackService;
import scratch.Clock;
import scratch.configuration.DefaultConfiguratorLoader;
import timer.Timer;
import wrapper.Wrapper;

/**
 * Subclasses supply subscribeOn, subscribeActual and appendToJson; every operator below is a
 * LiftOperator subclass that holds its upstream.
 */
public abstract class Observable<T>  implements Serializable {
  /**
   * Optional display name; while it is null, getName falls back to the runtime class's simple
   * name.
   */
  protected String name = null;

  /**
   * The single error instance that SerializeSink sends downstream when the upstream completes
   * without having emitted.
   */
  public static final OperationError NO_SUCH_ELEMENT_ERROR = new ScratchError(0, "NO_SUCH_ELEMENT_ERROR");

  /**
   * Services installed once through init and then read through getHooks; within this file only
   * jsonPlugin is read, to build JSON debug descriptions.
   */
  public static class Hooks {
    public final SerializableHolder<?> scheduler;
    public final ResponseSource jsonPlugin;
    public final Timer.TimerFactory stubbed;
    public final Clock clock;
    public final CallstackService logger;

    public Hooks(SerializableHolder<?> scheduler, ResponseSource jsonPlugin, Timer.TimerFactory stubbed, Clock clock, CallstackService logger) {
      this.scheduler = scheduler;
      this.jsonPlugin = jsonPlugin;
      this.stubbed = stubbed;
      this.clock = clock;
      this.logger = logger;
    }

    /**
     * Holds the value from the most recent init call; it stays null until init runs, which is the
     * case loadHooks checks for.
     */
    static Hooks instance;
    /**
     * Each call replaces the previously installed instance and returns the new one.
     */
    public static Hooks init(SerializableHolder<?> scheduler, ResponseSource jsonPlugin, Timer.TimerFactory stubbed, Clock clock, CallstackService logger) {
      Hooks ret = new Hooks(scheduler, jsonPlugin, stubbed, clock, logger);
      return instance = ret;
    }

  }

  /**
   * Every JSON dump in this file goes through here, so the first dump may trigger the default
   * configuration load.
   */
  static Hooks getHooks() {
    return loadHooks();
  }

  private static Hooks loadHooks() {
    if (Hooks.instance == null) {
      // Loading the default configuration is expected to install the hooks
      DefaultConfiguratorLoader.loadDefault();
      // Stops a null Hooks from being returned when the default configuration did not call
      // Hooks.init.
      Preconditions.checkNotNull(Hooks.instance);
    }
    return Hooks.instance;
  }

  public String getName() {
    // The field is read once into a local so the null check and the return see the same value.
    final String customName = name;
    if (customName != null) {
      return customName;
    }
    return this.getClass().getSimpleName();
  }

  /**
   * Returns this so a name can be set inside a fluent chain; it is final, so no subclass can
   * change that.
   */
  public final Observable<T> setName(String name) {
    this.name = name;
    return this;
  }

  /**
   * Each implementation writes its own fields; LiftOperator adds the upstream's description nested
   * under "observable", so a whole chain is described recursively.
   */
  protected abstract void appendToJson(MutableResponseObject ret);

  /**
   * Writes "name" first and then lets the subclass add its details; FlatMapSubscriber and
   * SingleObserverGuard put this output into their failure messages.
   */
  public ResponseObject toJsonObject() {
    MutableResponseObject ret = getHooks().jsonPlugin.createObject();
    ret.setString("name", getName());
    appendToJson(ret);
    return ret;
  }

  // -----------------------------------------------------------------------------------------------------------------
  /// Operators
  // -----------------------------------------------------------------------------------------------------------------

  public <R> Observable<R> map(final Mapper<? super T, ? extends R> func) {
    // Creates the operator only; the mapper first runs when a subscriber's process receives an
    // upstream value.
    return new MapOperator<>(this, func);
  }

  /**
   * Each upstream value is mapped to an inner stream, and a new value disposes the inner stream of
   * the previous one, so only the latest inner stream's values pass through.
   */
  public final <R> Observable<R> flatMap(final Mapper<? super T, Observable<R>> func) {
    return new FlatMapOperator<>(this, func);
  }

  /**
   * The returned operator moves every value, error and completion onto executionQueue as a task.
   */
  public Observable<T> observeOn(final OperationQueue executionQueue) {
    return new ObserveOnOperator<>(this, executionQueue);
  }

  public final <R> R to(final Mapper<? super Observable<T>, ? extends R> func) {
    // Lets a caller apply a conversion to this stream without breaking the call chain.
    return func.apply(this);
  }

  public final Observable<T> take(final int i) {
    // A count of zero or less returns this stream unchanged, so no limit is applied.
    if (i<=0) {
      return this;
    }
    // An anonymous LiftOperator whose subscriber reuses FilterSubscriber with a counting
    // predicate. No completion is signalled when the limit is reached, and the upstream is not
    // cancelled.
    return new LiftOperator<T, T>(this) {
      @Override
      protected OperatorSubscriber<T, T> createSubscriber(final Observer<T> downstream) {
        // A one-element array acts as a mutable counter the lambda can update. It is created
        // inside createSubscriber, so each subscription counts on its own. With i = 2, the first
        // two values pass (0 < 2, 1 < 2) and the third is dropped because 2 < 2 is false.
        final int[] taken = {0};
        final Predicate<? super T> filter = item -> taken[0]++ < i;
        return new FilterOperator.FilterSubscriber<T>(downstream, filter);
      }
    };
  }

  public final Observable<T> distinctUntilChanged2() {
    // Passes a value only when it differs from the last value passed; see
    // DistinctUntilChangedSubscriber for how nulls are handled.
    return new DistinctUntilChangedOperator<>(this);
  }

  @SafeVarargs
  public final Observable<T> startWith(final T... values) {
    // The given values are emitted to each subscriber from inside onSubscribe, before the
    // upstream's own values are passed through.
    return new StartWithOperator<>(this, values);
  }


  public final Observable<T> filter(final Predicate<? super T> filter) {
    // Values for which the predicate returns false are dropped without any other signal.
    return new FilterOperator<>(this, filter);
  }

  // -----------------------------------------------------------------------------------------------------------------
  /// subscribe
  // -----------------------------------------------------------------------------------------------------------------

  public abstract Subscription subscribeOn(final Sink<T> observer);

  /**
   * Older subscription path that carries a Dispatcher; LiftOperator forwards it unchanged to its
   * upstream.
   */
  @Deprecated
  public abstract Subscription subscribeActual(final Sink<T> downStream, final Dispatcher scheduler);

  // -----------------------------------------------------------------------------------------------------------------
  /// Builders
  // -----------------------------------------------------------------------------------------------------------------

  public ObservableSource<T> serialize2() {
    // SerializeOperator keeps only the first value and then completes, or errors when there is
    // none. SerializedObservable then checks that exactly one value or one error arrives, so the
    // result settles exactly once.
    return new SerializedObservable<>(new SerializeOperator<T>(this));
  }

  /**
   * Each subscribe helper wraps its callbacks in a BaseSubscriber whose onSubscribe adds the
   * stream's subscription to the composite, so cancelling that composite cancels the stream. The
   * Subscription returned by subscribeOn is not kept.
   */
  public void subscribe(final CompositeCancellable parentSubscription, SimpleObserver<T> observer) {
    this.subscribeOn(new CallbackSubscriber<>(parentSubscription, observer));
  }

  /**
   * Only values reach the consumer; errors and completion are ignored by BaseSubscriber's empty
   * handlers.
   */
  public void subscribeNext(final CompositeCancellable parentCancellable, final ValueConsumer<? super T> consumer) {
    this.subscribeOn(new NextSubscriber<>(parentCancellable, consumer));
  }

  /**
   * Values and errors are delivered; completion is ignored.
   */
  public void subscribeNextError(final CompositeCancellable parentCancellable, final ValueConsumer<? super T> consumer, final ValueConsumer<OperationError> onError) {
    this.subscribeOn(new ConsumerSubscriber<>(parentCancellable, consumer, onError));
  }

  /**
   * The Action runs on completion, in addition to the value and error callbacks.
   */
  public void subscribeWithComplete(final CompositeCancellable parentCancellable, final ValueConsumer<? super T> consumer, final ValueConsumer<OperationError> onError, final Action onComplete) {
    this.subscribeOn(new ActionSubscriber<>(parentCancellable, consumer, onError, onComplete));
  }

  public void subscribe(final CompositeCancellable parentSubscription) {
    // Subscribes without consuming values, which is enough to start a stream that works through
    // side effects.
    this.subscribeOn(new EmptySubscriber<T>(parentSubscription));
  }

  public <ParentType> void subscribeWithParent(final CompositeCancellable parentCancellable, final ParentType parent, final TripleConsumer<? super T, CompositeCancellable, ParentType> consumer) {
    // Each value gets a fresh child composite and cancels the child given to the previous value,
    // so work the consumer attached to an older value is cancelled when a newer value arrives.
    // Values are dropped once the parent is gone.
    this.subscribeOn(new FlatMapCallbackSubscriber<>(parentCancellable, parent, consumer));
  }

  public <ParentType> void doOnEachState(final CompositeCancellable parentCancellable, final ParentType parent, final CallbackObserver<T, ParentType> consumer) {
    // Values go to the CallbackObserver with the parent, but only while the parent is present;
    // errors and the subscription are forwarded whether or not it is present.
    this.subscribeOn(new DoOnEachStateSubscriber<>(parentCancellable, parent, consumer));
  }

  public <ParentType> void doOnNext(final CompositeCancellable parentCancellable, final ParentType parent, final PairConsumer<? super T, ParentType> consumer) {
    // Only values reach the consumer, together with the parent, and only while the parent is
    // present.
    this.subscribeOn(new DoOnNextStateSubscriber<>(parentCancellable, parent, consumer));
  }

  public <ParentType> void doOnEach(final CompositeCancellable parentCancellable, final ParentType parent, final PairConsumer<? super T, ParentType> consumer, final ValueConsumer<OperationError> onError) {
    // Values are delivered with the parent while it is present; errors always reach onError.
    this.subscribeOn(new DoOnEachSubscriber<>(parentCancellable, parent, consumer, onError));
  }

  // -----------------------------------------------------------------------------------------------------------------
  ///  Batteries included
  // -----------------------------------------------------------------------------------------------------------------

  static abstract class BaseSubscriber<T> implements Observer<T> {
    /**
     * Collects the stream's subscription so the caller's composite controls the stream's lifetime.
     */
    private final CompositeCancellable subscriber ;
    private Subscription subscriptionRef;

    BaseSubscriber(final CompositeCancellable cancellable) {
      // A null composite is rejected here, so onSubscribe can always register.
      this.subscriber = Preconditions.checkNotNull(cancellable);
    }

    /**
     * The per-emission subscription is ignored, and it is final so subclasses can only customise
     * onValue.
     */
    @Override
    public final void emit(Subscription parentSubscription, final T value) {
      onValue(value);
    }

    @Override
    public void onError(final OperationError e) {
      // Do Nothing
    }

    /**
     * Subclasses that override this, such as CallbackSubscriber and DoOnEachStateSubscriber, call
     * super first so that registration happens before their own callback runs.
     */
    @Override
    public void onSubscribe(final Subscription subscription) {
      this.subscriptionRef = subscription;
      this.subscriber.add(subscription);
    }

    @Override
    public void onComplete() {
      // Do Nothing
    }

    protected abstract void onValue(T value);
  }

  /**
   * Delivers values only while parentRef.get() returns a non-null parent; other signals keep the
   * BaseSubscriber behaviour unless a subclass overrides them.
   */
  static abstract class ParentedSubscriber<T, ParentType> extends BaseSubscriber<T> {
    private final Wrapper<ParentType> parentRef;

    ParentedSubscriber(final CompositeCancellable parentCancellable, final ParentType parent) {
      super(parentCancellable);
      this.parentRef = new Wrapper<>(parent);
    }

    @Override
    protected final void onValue(T value) {
      final ParentType parent = parentRef.get();
      if (parent!=null) {
        onValueWithParent(value, parent);
      }
    }

    protected abstract void onValueWithParent(T value, ParentType parent);
  }

  /**
   * Gives each value its own child composite, held under one composite owned by this subscriber,
   * and cancels the child of the previous value. For example, value A gets c1, so pending is c1;
   * value B creates c2, getAndSet returns c1, c1 is cancelled, and B is emitted with c2.
   */
  static abstract class BufferedSubscriber<T> extends BaseSubscriber<T> {
    private final CompositeCancellable composite;
    /**
     * Holds the child composite of the latest value, or null before the first value.
     */
    private final AtomicReference<CompositeCancellable> pending = new AtomicReference<>();

    BufferedSubscriber(final CompositeCancellable parentCancellable) {
      super(parentCancellable);
      composite = new CompositeCancellable(); // To control the lifetime of all children through cancellation
      // Registers the shared composite under the caller's composite, so cancelling the caller's
      // composite also reaches every child composite.
      parentCancellable.add(composite);
    }

    @Override
    protected final void onValue(T value) {
      final CompositeCancellable child = new CompositeCancellable();
      // The child is registered before the old one is cancelled, so the caller's composite covers
      // it even if emitValue runs for a long time.
      composite.add(child);

      // Let us cancel the inflight request
      final CompositeCancellable inflight = pending.getAndSet(child);
      if (inflight!=null) {
        // Cancels the inflight request
        inflight.cancel();
        composite.removeFinished();
      }
      // The consumer receives the child so it can attach its own cancellable work to this value's
      // lifetime.
      emitValue(child, value);
    }

    protected abstract void emitValue(CompositeCancellable pendingCancellable, T value);
  }

  /**
   * Adds the parent check to BufferedSubscriber: the per-value child is still created, and the
   * previous one cancelled, even when the parent is gone and the value is dropped.
   */
  static abstract class ParentSubscriber<T, ParentType> extends BufferedSubscriber<T> {
    private final Wrapper<ParentType> parent;

    ParentSubscriber(final CompositeCancellable parentCancellable, final ParentType parent) {
      super(parentCancellable);
      this.parent = new Wrapper<>(parent);
    }

    @Override
    protected final void emitValue(final CompositeCancellable pendingCancellable, final T value) {
      final ParentType owner = parent.get();
      if (owner!=null) {
        onValueWithParent(pendingCancellable, value, owner);
      }
    }

    protected abstract void onValueWithParent(CompositeCancellable pendingCancellable, T value, ParentType parent);
  }

  /**
   * Hands the consumer the value, that value's child composite and the parent.
   */
  private static class FlatMapCallbackSubscriber<T, ParentType> extends ParentSubscriber<T, ParentType> {
    private final TripleConsumer<? super T, CompositeCancellable, ParentType> consumer;

    public FlatMapCallbackSubscriber(final CompositeCancellable parentCancellable, final ParentType parent, final TripleConsumer<? super T, CompositeCancellable, ParentType> consumer) {
      super(parentCancellable, parent);
      this.consumer = consumer;
    }

    @Override
    protected void onValueWithParent(final CompositeCancellable pendingCancellable, final T value, final ParentType parent) {
      this.consumer.accept(value, pendingCancellable, parent);
    }
  }

  /**
   * Forwards all four signals to the SimpleObserver, registering the subscription with the
   * composite before the observer sees it.
   */
  private static class CallbackSubscriber<T> extends BaseSubscriber<T> {
    private final SimpleObserver<T> observer;

    public CallbackSubscriber(final CompositeCancellable compositeCancellable, final SimpleObserver<T> observer) {
      super(compositeCancellable);
      this.observer = observer;
    }

    @Override
    protected void onValue(final T value) {
      this.observer.onNext(value);
    }

    @Override
    public void onError(final OperationError e) {
      this.observer.onError(e);
    }

    @Override
    public void onSubscribe(final Subscription subscription) {
      super.onSubscribe(subscription);
      this.observer.onSubscribe(subscription);
    }

    @Override
    public void onComplete() {
      this.observer.onComplete();
    }
  }

  /**
   * Errors reach errorValueConsumer even after the parent is gone; only values depend on the
   * parent.
   */
  private static class DoOnEachSubscriber<T, ParentType> extends ParentedSubscriber<T, ParentType> {
    private final PairConsumer<? super T, ParentType> consumer;
    private final ValueConsumer<OperationError> errorValueConsumer;

    public DoOnEachSubscriber(
      final CompositeCancellable parentCancellable, final ParentType parent,
      final PairConsumer<? super T, ParentType> consumer,
      final ValueConsumer<OperationError> errorValueConsumer
    ) {
      super(parentCancellable, parent);
      this.consumer = consumer;
      this.errorValueConsumer = errorValueConsumer;
    }

    @Override
    public void onError(final OperationError e) {
      this.errorValueConsumer.accept(e);
    }

    @Override
    protected void onValueWithParent(final T value, final ParentType parent) {
      this.consumer.accept(value, parent);
    }
  }

  /**
   * Maps each signal onto the matching CallbackObserver method, adding the parent for values.
   */
  private static class DoOnEachStateSubscriber<T, ParentType> extends ParentedSubscriber<T, ParentType> {
    private final CallbackObserver<T, ParentType> consumer;

    public DoOnEachStateSubscriber(
      final CompositeCancellable parentCancellable, final ParentType parent,
      final CallbackObserver<T, ParentType> consumer
    ) {
      super(parentCancellable, parent);
      this.consumer = consumer;
    }

    @Override
    public void onError(final OperationError e) {
      this.consumer.onError(e);
    }

    @Override
    public void onSubscribe(final Subscription subscription) {
      super.onSubscribe(subscription);
      this.consumer.onSubscribe(subscription);
    }

    @Override
    public void onComplete() {
      this.consumer.onStart();
    }

    @Override
    protected void onValueWithParent(final T value, final ParentType parent) {
      this.consumer.onValue(value, parent);
    }
  }

  /**
   * Values only; errors and completion keep BaseSubscriber's empty handlers.
   */
  private static class DoOnNextStateSubscriber<T, ParentType> extends ParentedSubscriber<T, ParentType> {
    private final PairConsumer<? super T, ParentType> consumer;

    public DoOnNextStateSubscriber(
      final CompositeCancellable parentCancellable, final ParentType parent, final PairConsumer<? super T, ParentType> consumer
    ) {
      super(parentCancellable, parent);
      this.consumer = consumer;
    }

    @Override
    protected void onValueWithParent(final T value, final ParentType parent) {
      this.consumer.accept(value, parent);
    }
  }

  /**
   * Every value is discarded; only onSubscribe's registration has an effect.
   */
  private static class EmptySubscriber<T> extends BaseSubscriber<T> {
    public EmptySubscriber(CompositeCancellable cancellable) {
      super(cancellable);
    }
    @Override
    protected void onValue(T value) {
      // Do Nothing here
    }
  }

  /**
   * Values only; errors and completion are ignored.
   */
  private static class NextSubscriber<T> extends BaseSubscriber<T> {
    private final ValueConsumer<? super T> consumer;

    public NextSubscriber(
      final CompositeCancellable cancellable, final ValueConsumer<? super T> consumer
    ) {
      super(cancellable);
      this.consumer = consumer;
    }

    @Override
    protected void onValue(T value) {
      consumer.accept(value);
    }

  }

  /**
   * Values and errors; completion is ignored.
   */
  private static class ConsumerSubscriber<T> extends BaseSubscriber<T> {
    private final ValueConsumer<? super T> consumer;
    private final ValueConsumer<OperationError> errorValueConsumer;

    public ConsumerSubscriber(
      final CompositeCancellable cancellable, final ValueConsumer<? super T> consumer,
      final ValueConsumer<OperationError> errorValueConsumer
    ) {
      super(cancellable);
      this.consumer = consumer;
      this.errorValueConsumer = errorValueConsumer;
    }

    @Override
    protected void onValue(T value) {
      consumer.accept(value);
    }

    @Override
    public void onError(final OperationError e) {
      this.errorValueConsumer.accept(e);
    }
  }

  /**
   * Value, error and completion callbacks; this is the only helper subscriber that reacts to
   * completion.
   */
  private static class ActionSubscriber<T> extends BaseSubscriber<T> {
    private final ValueConsumer<? super T> consumer;
    private final ValueConsumer<OperationError> errorValueConsumer;
    private final Action action;

    public ActionSubscriber(
      final CompositeCancellable cancellable, final ValueConsumer<? super T> consumer,
      final ValueConsumer<OperationError> errorValueConsumer, final Action action
    ) {
      super(cancellable);
      this.consumer = consumer;
      this.errorValueConsumer = errorValueConsumer;
      this.action = action;
    }

    @Override
    protected void onValue(T value) {
      consumer.accept(value);
    }

    @Override
    public void onError(final OperationError e) {
      this.errorValueConsumer.accept(e);
    }

    @Override
    public void onComplete() {
      this.action.run();
    }
  }

  /**
   * Wraps an upstream subscription so that it is cancelled at most once.
   */
  public static class CancellableWrapper implements Subscription, Cancellable.Disposable {
    /**
     * The upstream is read through the Wrapper each time it is needed, both in cancel and in
     * isDisposed.
     */
    private final Wrapper<Subscription> upstream;
    /**
     * Records whether cancel has run; only the first call moves it from false to true.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();

    public CancellableWrapper(final Subscription upstream) {
      this.upstream = new Wrapper<>(upstream);
    }

    @Override
    public void cancel() {
      // compareAndSet lets exactly one caller through, even when several threads cancel at once,
      // so the upstream sees at most one cancel.
      if (cancelled.compareAndSet(false, true)) {
        Cancellables.cancelQuietly(upstream.get());
      }
    }

    /**
     * Reflects only this wrapper's own flag, not the upstream's state.
     */
    @Override
    public boolean isCancelled() {
      return cancelled.get();
    }

    /**
     * Reports disposed when the Wrapper no longer returns an upstream, delegates when the upstream
     * is Disposable, and otherwise returns false, even after cancel.
     */
    @Override
    public boolean isDisposed() {
      final Subscription cancellable = upstream.get();
      if (cancellable==null) {
        return true;
      }
      if (cancellable instanceof Cancellable.Disposable) {
        return ((Cancellable.Disposable)cancellable).isDisposed();
      } else {
        return false;
      }
    }
  }

  /**
   * An Observable whose map and observeOn results are guarded to dispatch a single value.
   * @param <T>
   */
  public static abstract class ObservableSource<T> extends Observable<T> {
    /**
     * Falls back to DirectScheduler when null is passed, which SerializedObservable always does.
     */
    protected final Dispatcher scheduler;

    public ObservableSource(final Dispatcher scheduler) {
      this.scheduler = scheduler != null ? scheduler : DirectScheduler.getInstance();
    }

    /**
     * The covariant return keeps the ObservableSource type, so later map and observeOn calls on
     * the result are wrapped in the single-value guard as well.
     */
    @Override
    public <R> ObservableSource<R> map(final Mapper<? super T, ? extends R> func) {
      return new SerializedObservable<>(super.map(func));
    }

    @Override
    public ObservableSource<T> observeOn(final OperationQueue executionQueue) {
      // Same wrapping as map, so moving to another queue keeps the single-value check.
      return new SerializedObservable<>(super.observeOn(executionQueue));
    }
  }

  /**
   * An operator subscribes to its upstream through a subscriber created for each downstream.
   * The subscription process starts from downstream.
   */
  public static abstract class LiftOperator<INPUT, OUTPUT> extends Observable<OUTPUT> {
    /**
     * The stream this operator subscribes to for each of its own subscribers.
     */
    protected final Observable<INPUT> source;

    public LiftOperator(final Observable<INPUT> upstream) {
      this.source = upstream;
    }

    /**
     * Called once per subscription, so per-subscriber state such as take's counter or the previous
     * value in DistinctUntilChangedSubscriber is never shared between subscribers.
     */
    protected abstract OperatorSubscriber<INPUT, OUTPUT> createSubscriber(final Observer<OUTPUT> downstream);

    @Override
    @Deprecated
    public Subscription subscribeActual(final Sink<OUTPUT> downstream, final Dispatcher scheduler) {
      // The downstream is adapted to an Observer first, because an OperatorSubscriber forwards
      // error, subscription and completion signals as well as values.
      final OperatorSubscriber<INPUT, OUTPUT> mode = createSubscriber(wrap(downstream));
      // The same scheduler is passed up the chain unchanged.
      this.source.subscribeActual(mode, scheduler);
      // Runs after the upstream subscription has been set up, so a subclass override can see the
      // subscription stored by apply.
      onLift(mode);
      return mode.getMode(); // The mode of the operator becomes the subscription downstream
    }

    /**
     * A no-op by default; it is a hook for subclasses, and none of the operators in this file
     * override it.
     */
    protected void onLift(OperatorSubscriber<INPUT, OUTPUT> mode) {

    }

    @Override
    protected void appendToJson(final MutableResponseObject ret) {
      // Nests the upstream's description inside this one. For source.filter(p).map(f), the map
      // operator's JSON holds name and func, then "observable" with the filter's name and filter,
      // then "observable" again with the source's own fields.
      final MutableResponseObject upstream = getHooks().jsonPlugin.createObject();
      this.source.appendToJson(upstream);
      ret.setObject("observable", upstream);
    }

    @Override
    public Subscription subscribeOn(final Sink<OUTPUT> downstream) {
      // Builds a fresh subscriber around this downstream; the subscriber is what the upstream will
      // call.
      final OperatorSubscriber<INPUT, OUTPUT> innerMode = createSubscriber(wrap(downstream));
      // We subscribe to the original upstream
      this.source.subscribeOn(innerMode);
      // Same hook as in subscribeActual, reached on the non-deprecated path.
      onLift(innerMode);
      // The subscription held by the operator's subscriber is returned to the downstream
      return innerMode.getMode();
    }
  }

  /**
   * One per subscription. It receives upstream signals, keeps the Subscription stored by apply,
   * and passes it downstream in place of whatever the upstream emits with, unless a subclass
   * changes that.
   */
  public static abstract class OperatorSubscriber<INPUT, OUTPUT> implements Observer<INPUT>, Operator<INPUT> {
    protected final Observer<OUTPUT> downstream;
    /**
     * Null until apply runs; every signal method checks it through checkSubscription.
     */
    protected Subscription subscription;

    public OperatorSubscriber(final Observer<OUTPUT> innerModeTargetObserver) {
      // A null downstream is rejected at construction rather than at the first signal.
      this.downstream = Preconditions.checkNotNull(innerModeTargetObserver);
    }

    /**
     * Subclasses decide here whether and what to emit to targetObserver; the subscription argument
     * is the one the upstream emitted with.
     */
    protected abstract void process(Observer<OUTPUT> targetObserver, Subscription subscription, INPUT useful);

    /**
     * Fails with IllegalArgumentException if a value arrives before apply has stored a
     * subscription.
     */
    @Override
    public void emit(final Subscription sourceSubscription, final INPUT useful) {
      checkSubscription();
      process(downstream, sourceSubscription, useful);
    }

    /**
     * Stores the subscription and, when the downstream is also an Operator, hands it on, so every
     * stage below receives the same object. Subclasses that wrap the subscription do so before
     * calling this.
     */
    @Override
    public Subscription apply(final Subscription upstreamSubscription) {
      subscription = upstreamSubscription;
      if (downstream instanceof Operator) {
        ((Operator)downstream).apply(upstreamSubscription);
      }
      return upstreamSubscription;
    }

    @Override
    public void onError(final OperationError e) {
      checkSubscription();
      downstream.onError(e);
    }

    /**
     * Ignores the upstream's argument and gives the downstream this stage's own subscription, so
     * the downstream registers the possibly wrapped one.
     */
    @Override
    public void onSubscribe(final Subscription upstreamSubscription) {
      checkSubscription();
      downstream.onSubscribe(this.getMode());
    }

    @Override
    public void onComplete() {
      checkSubscription();
      downstream.onComplete();
    }

    /**
     * Returns the subscription stored by apply, or null before apply has run.
     */
    public Subscription getMode() {
      return this.subscription;
    }

    /**
     * Every signal path except the ones subclasses override calls this, so a source must call
     * apply before anything else.
     */
    protected void checkSubscription() {
      if (getMode()==null) {
        throw new IllegalArgumentException("Decorated token should never be null");
      }
    }

  }

  /**
   * Applies func to each value, one value out per value in.
   */
  private static class MapOperator<INPUT, OUTPUT> extends LiftOperator<INPUT, OUTPUT>{
    private final Mapper<? super INPUT, ? extends OUTPUT> func;

    private MapOperator(final Observable<INPUT> upstream, final Mapper<? super INPUT, ? extends OUTPUT> func) {
      super(upstream);
      this.func = func;
    }

    @Override
    protected OperatorSubscriber<INPUT, OUTPUT> createSubscriber(final Observer<OUTPUT> targetObserver) {
      return new MapSubscriber<>(targetObserver, func);
    }

    private static class MapSubscriber<INPUT, OUTPUT> extends OperatorSubscriber<INPUT, OUTPUT> {
      private final Mapper<? super INPUT, ? extends OUTPUT> func;

      private MapSubscriber(final Observer<OUTPUT> downStream, final Mapper<? super INPUT, ? extends OUTPUT> func) {
        super(downStream);
        this.func = func;
      }

      @Override
      public Subscription apply(final Subscription upstreamSubscription) {
        return super.apply(upstreamSubscription);
      }

      /**
       * The mapped value is emitted with this stage's own subscription rather than the upstream's;
       * an exception thrown by func propagates back to the upstream's emit call.
       */
      @Override
      protected void process(final Observer<OUTPUT> targetObserver, final Subscription subscription, final INPUT useful) {
        final OUTPUT mapped = this.func.apply(useful);
        targetObserver.emit(getMode(), mapped);
      }
    }

    @Override
    protected void appendToJson(MutableResponseObject ret) {
      ret.setString("name", this.getName());
      ret.setString("func", Observable.stripAtSuffix(this.func.toString()));
      super.appendToJson(ret);
    }

  } // MapOperator

  private static class FlatMapOperator<INPUT, OUTPUT> extends LiftOperator<INPUT, OUTPUT> {
    private final Mapper<? super INPUT, Observable<OUTPUT>> func;
    private FlatMapOperator(final Observable<INPUT> upstream, final Mapper<? super INPUT, Observable<OUTPUT>> func) {
      super(upstream);
      this.func = func;
    }

    @Override
    protected OperatorSubscriber<INPUT, OUTPUT> createSubscriber(final Observer<OUTPUT> targetObserver) {
      // Passes the operator itself so a detected race can include the chain's JSON in its message.
      return new FlatMapSubscriber<>(targetObserver, func, this);
    }

    /**
     * Subscribes to one inner stream per upstream value, disposing the previous one first.
     * Termination runs through drain, which sends exactly one error or completion downstream and
     * then cleans up.
     */
    private static class FlatMapSubscriber<INPUT, OUTPUT> extends OperatorSubscriber<INPUT, OUTPUT> {
      /**
       * Used only to build the JSON dump for the race-condition message.
       */
      private final Wrapper<FlatMapOperator<INPUT, OUTPUT>> parentRef;
      private final Mapper<? super INPUT, Observable<OUTPUT>> mapper;
      /**
       * The currently active inner subscriber, or null when none is active; disposeInner clears
       * it.
       */
      private final AtomicReference<InnerSubscriber<INPUT, OUTPUT>> inner = new AtomicReference<>();
      /**
       * completed is set once the upstream terminates; innerDone is true whenever no inner stream
       * is running.
       */
      private boolean completed, innerDone;

      /**
       * Holds the latest error from the upstream or from an inner stream; a non-null error makes
       * drain send it instead of completion.
       */
      private OperationError error;
      /**
       * Guards drain, so the downstream receives only one terminal signal even if several
       * termination paths run.
       */
      private final AtomicBoolean draining = new AtomicBoolean();
      /**
       * A serial queue over the direct scheduler; every inner stream is observed on it.
       */
      private final SerialQueue serialQueue;

      private FlatMapSubscriber(final Observer<OUTPUT> downstream, final Mapper<? super INPUT, Observable<OUTPUT>> mapper, final FlatMapOperator<INPUT, OUTPUT> parent) {
        super(downstream);
        // Starting as true means an upstream that completes before any value completes the
        // downstream at once.
        this.innerDone = true;
        this.serialQueue = new SerialQueue(DirectScheduler.getInstance());
        this.mapper = mapper;
        this.parentRef = new Wrapper<>(parent);
      }

      @Override
      public Subscription apply(final Subscription upstreamSubscription) {
        // The downstream chain receives an InnerCancellable, so cancelling from below also cancels
        // the upstream and tears down the active inner stream.
        return super.apply(new InnerCancellable<>(this, upstreamSubscription));
      }

      /**
       * An upstream error ends the whole flatMap: the inner stream is dropped and the error is
       * sent without waiting for it.
       */
      @Override
      public void onError(final OperationError e) {
        this.completed = true;
        this.error = e;
        // The inner subscription is disposed when the source errors
        disposeInner();
        drain();
      }

      @Override
      public void onComplete() {
        // Completion waits for the active inner stream; drain sends it only when innerDone is also
        // true.
        completed = true;
        drain();
      }

      @Override
      protected void process(final Observer<OUTPUT> targetObserver, final Subscription subscription, final INPUT value) {
        // Cancels the previous inner stream before starting a new one; this gives the
        // switch-to-latest behaviour.
        disposeInner();
        // The inner subscriber is given this stage's InnerCancellable, so values from inner
        // streams carry the outer lifetime.
        final InnerSubscriber<INPUT, OUTPUT> observer = new InnerSubscriber<>(FlatMapSubscriber.this, targetObserver,getMode());
        // After disposeInner the slot should be empty, so a non-null value here means another
        // thread started an inner stream in between; the chain's JSON is put into the exception
        // message.
        if (!inner.compareAndSet(null, observer)) {
          final FlatMapOperator operator = this.parentRef.get();
          // An empty string is used when the operator is no longer reachable through the Wrapper.
          final String parentJson = operator != null ? operator.toJsonObject().toString() : "";
          throw new RuntimeException("A race condition has occurred: there already is another registered innerObservable. Try making the `upstream` observable serialized by calling `serialize()` on it. SourceObservable " + parentJson);
        }
        // Marks an inner stream as running, so upstream completion alone no longer completes the
        // downstream.
        innerDone = false;
        // The inner stream is subscribed through observeOn on the serial queue.
        // ObserveOnSubscriber.apply forwards to InnerSubscriber.apply, which adopts the outer
        // InnerCancellable.
        final Observable<OUTPUT> innerObservable = this.mapper.apply(value);
        // We ensure thread-serialization if the upper stream is not properly serialized
        innerObservable.observeOn(this.serialQueue).subscribeOn(observer);
      }

      // ******************************************************************

      private static class InnerSubscriber<INPUT, OUTPUT> extends OperatorSubscriber<OUTPUT, OUTPUT> {
        /**
         * Inner signals are routed back through this reference; they are dropped if it returns
         * null.
         */
        private final Wrapper<FlatMapSubscriber<INPUT, OUTPUT>> parent;
        private final Subscription innerCancellable; // The mode we received that will be used as our subscription
        /**
         * The subscription the inner stream reports in onSubscribe; disposeInner cancels it when
         * the inner stream is replaced or torn down.
         */
        private Subscription innerSubscription;

        private InnerSubscriber(final FlatMapSubscriber<INPUT, OUTPUT> parent, final Observer<OUTPUT> observer, final Subscription innerCancellable) {
          super(observer);
          this.parent = new Wrapper<>(parent);
          this.innerCancellable = innerCancellable;
        }

        /**
         * Static accessor disposeInner uses to reach a subscriber's innerSubscription.
         */
        static Subscription getSubscription(final InnerSubscriber observer) {
          return observer.innerSubscription;
        }

        /**
         * Ignores the upstream's subscription and adopts the outer one, so checkSubscription
         * passes and every emitted value carries the outer lifetime; the argument is returned
         * unchanged.
         */
        @Override
        public Subscription apply(final Subscription upstreamSubscription) {
          this.subscription = this.innerCancellable;
          return upstreamSubscription;
        }

        /**
         * An inner error is not sent downstream directly; the parent records it and drain decides.
         */
        @Override
        public void onError(final OperationError e) {
          final FlatMapSubscriber<INPUT, OUTPUT> parent = this.parent.get();
          if (parent!=null) {
            parent.onErrorInner(e);
          }
        }

        /**
         * Only records the subscription, so the downstream's onSubscribe is not called again for
         * every inner stream.
         */
        @Override
        public void onSubscribe(final Subscription subscription) {
          this.innerSubscription = subscription;
        }

        @Override
        public void onComplete() {
          // Inner completion only marks the inner stream as done; the downstream completes only if
          // the upstream has also completed.
          final FlatMapSubscriber<INPUT, OUTPUT> parent = this.parent.get();
          if (parent!=null) {
            parent.onCompleteInner();
          }
        }

        @Override
        protected void process(final Observer<OUTPUT> targetObserver, final Subscription subscription, final OUTPUT useful) {
          // The subscription is replaced by the one of the downstream
          // in order that the associated lifetime follows the one of the lift operator
          if (!innerCancellable.isCancelled()) {
            targetObserver.emit(this.innerCancellable, useful);
          }
        }
      }

      // ******************************************************************
      static void signalCompleteInner(final FlatMapSubscriber subscriber) {
        subscriber.onCompleteInner();
      }

      static void signalErrorInner(final FlatMapSubscriber subscriber, final OperationError e) {
        subscriber.onErrorInner(e);
      }

      /**
       * For example, if the upstream completed while this inner stream was running, drain found
       * innerDone false and returned; now innerDone is true, so drain completes the downstream.
       */
      private void onCompleteInner() {
        this.innerDone = true;
        drain();
      }

      /**
       * completed is not set here; drain checks error before completion, so the error is sent
       * anyway.
       */
      private void onErrorInner(final OperationError e) {
        this.error = e;
        drain(); // Draining will verify that we are on an active cycle
      }

      private void disposeInner() {
        // getAndSet(null) makes sure each inner subscriber is cancelled by only one caller.
        final InnerSubscriber<INPUT, OUTPUT> observer = this.inner.getAndSet(null);
        if (observer!=null) {
          // innerSubscription may still be null if the inner stream never called onSubscribe.
          Cancellables.cancelQuietly(InnerSubscriber.getSubscription(observer));
        }
      }

      // ******************************************************************
      private void drain() {
        // An error takes precedence over completion, and the draining flag admits only the first
        // terminal signal.
        if (this.error!=null) {
          if (this.draining.compareAndSet(false, true)) {
            // Goes through OperatorSubscriber's handlers, which check the subscription and then
            // call the downstream.
            super.onError(error);
            // After the terminal signal, the outer subscription is cancelled and the inner stream
            // is dropped.
            this.cleanup();
          }
        } else if (this.completed && this.innerDone) {
          if (this.draining.compareAndSet(false, true)) {
            super.onComplete();
            this.cleanup();
          }
        } else {
          // Nothing to do, we are in an active cycle waiting for some news
          return;
        }
      }

      /**
       * Cancelling its own subscription can lead back here through InnerCancellable.cancel; that
       * class's cancelled flag lets only the first pass run, so the re-entry does not loop.
       */
      public void cleanup() {
        Cancellables.cancelQuietly(this.getMode());
        disposeInner();
      }

      // ******************************************************************

      // Those cancellable are allocated for each downstream
      private static class InnerCancellable<INPUT, OUTPUT> implements Subscription, Cancellable.Disposable {
        /**
         * Reaches the subscriber whose cleanup should run when the downstream cancels.
         */
        private final Wrapper<FlatMapSubscriber<INPUT, OUTPUT>> parent;
        /**
         * The subscription the upstream handed to apply.
         */
        private final Subscription upstream;
        /**
         * Set by the first cancel; the same flag answers both isCancelled and isDisposed.
         */
        private final AtomicBoolean cancelled = new AtomicBoolean();

        private InnerCancellable(final FlatMapSubscriber<INPUT, OUTPUT> parent, final Subscription upstream) {
          this.parent = new Wrapper<>(parent);
          this.upstream = upstream;
        }

        @Override
        public void cancel() {
          // Only the first cancel stops the upstream and tears down the inner stream.
          if (cancelled.compareAndSet(false, true)) {
            upstream.cancel();
            final FlatMapSubscriber<INPUT, OUTPUT> subscriber = parent.get();
            if (subscriber!=null) {
              subscriber.cleanup();
            }
          }
        }

        @Override
        public boolean isCancelled() {
          return this.cancelled.get();
        }

        @Override
        public boolean isDisposed() {
          return this.cancelled.get();
        }
      }

    }

    @Override
    protected void appendToJson(MutableResponseObject ret) {
      ret.setString("name", this.getName());
      ret.setString("func", Observable.stripAtSuffix(this.func.toString()));
      super.appendToJson(ret);
    }

    // FlatmapOperator
  }

  /**
   * Passes values for which the predicate returns true.
   */
  private static class FilterOperator<T> extends LiftOperator<T, T> {
    private final Predicate<? super T> filter;

    private FilterOperator(final Observable<T> upstream, final Predicate<? super T> filter) {
      super(upstream);
      this.filter = filter;
    }

    @Override
    protected OperatorSubscriber<T, T> createSubscriber(final Observer<T> observer) {
      return new FilterSubscriber<>(observer, this.filter);
    }

    /**
     * Also used by take, where the predicate counts the values it has seen.
     */
    private static class FilterSubscriber<T> extends OperatorSubscriber<T, T> {
      private final Predicate<? super T> filter;

      private FilterSubscriber(final Observer<T> targetObserver, final Predicate<? super T> filter) {
        super(targetObserver);
        this.filter = filter;
      }

      /**
       * A value that fails the predicate is dropped silently; passing values carry this stage's
       * own subscription.
       */
      @Override
      protected void process(final Observer<T> downstream, final Subscription subscription, final T value) {
        if (this.filter.test(value)) {
          downstream.emit(getMode(), value);
        }
      }

    }

    @Override
    protected void appendToJson(MutableResponseObject ret) {
      ret.setString("name", this.getName());
      ret.setString("filter", Observable.stripAtSuffix(this.filter.toString()));
      super.appendToJson(ret);
    }

  }

  /**
   * Suppresses consecutive equal values for each subscriber.
   */
  private static class DistinctUntilChangedOperator<T> extends LiftOperator<T, T>{

    private DistinctUntilChangedOperator(Observable<T> upstream) {
      super(upstream);
    }

    @Override
    protected OperatorSubscriber<T, T> createSubscriber(Observer<T> downstream) {
      return new DistinctUntilChangedSubscriber<>(downstream);
    }

    private static class DistinctUntilChangedSubscriber<T> extends OperatorSubscriber<T, T> {
      /**
       * The last value emitted, or null before the first non-null value or after a null has been
       * emitted.
       */
      private T previous;

      private DistinctUntilChangedSubscriber(Observer<T> downstream) {
        super(downstream);
      }

      /**
       * Trace for A, A, B, null, B: A is emitted, the second A is equal and dropped, B differs,
       * null differs from B and is stored, and the last B is emitted because previous is null
       * again. Leading nulls are always dropped.
       */
      @Override
      protected void process(Observer<T> downstream, Subscription subscription, T value) {
        final T p = this.previous;
        if (p==null && value!=null) {
          storeAndEmit(downstream, value);
        } else if (p!=null) {
          // The array check runs only once a previous value exists, so a first array value passes
          // and the next value that arrives throws.
          if (p instanceof Object[]) {
            throw new RuntimeException("distinctUntilChanged() is not supported on Object[] (j2js limitation)");
          }
          if (!p.equals(value)) {
            storeAndEmit(downstream, value);
          }
        }
      }

      /**
       * The value is stored before it is emitted, so a value emitted re-entrantly during
       * downstream.emit is compared with this one.
       */
      private void storeAndEmit(Sink<T> downstream, T value) {
        this.previous = value;
        downstream.emit(getMode(), value);
      }

    } // Subscriber

  }

  /**
   * Emits fixed values ahead of the upstream's values.
   */
  private static class StartWithOperator<INOUT> extends LiftOperator<INOUT, INOUT>{
    private final INOUT[] values;

    @SafeVarargs
    private StartWithOperator(final Observable<INOUT> upstream, final INOUT... values) {
      super(upstream);
      this.values = values;
    }

    @Override
    protected OperatorSubscriber<INOUT, INOUT> createSubscriber(Observer<INOUT> downstream) {
      return new StartWithSubscriber<>(downstream, this.values);
    }

    private static class StartWithSubscriber<INOUT> extends OperatorSubscriber<INOUT, INOUT>{
      private final INOUT[] values;

      @SafeVarargs
      private StartWithSubscriber(final Observer<INOUT> downstream, final INOUT... values) {
        super(downstream);
        this.values = values;
      }

      /**
       * super.onSubscribe runs first so the downstream has registered the subscription before any
       * prefix value arrives.
       */
      @Override
      public void onSubscribe(final Subscription upstreamSubscription) {
        super.onSubscribe(upstreamSubscription);
        final Subscription subscription = this.getMode();
        for (final INOUT useful:this.values) {
          // Stops the prefix as soon as the downstream cancels, even part-way through the values.
          if (subscription.isCancelled()) {
            return;
          }
          downstream.emit(subscription, useful);
        }
      }

      /**
       * Upstream values pass through unchanged, carrying this stage's own subscription.
       */
      @Override
      protected void process(Observer<INOUT> downstream, Subscription subscription, INOUT value) {
        downstream.emit(this.getMode(), value);
      }
    }

    /**
     * Values ("x", "y") are recorded as valuesCount 2 and values [{"[0]":"x"},{"[1]":"y"}], each
     * element keyed by its index.
     */
    @Override
    protected void appendToJson(MutableResponseObject ret) {
      ret.setString("name", this.getName());
      ret.setInt("valuesCount", this.values.length);
      final MutableResponseArray jvalues = getHooks().jsonPlugin.createArray();
      int i = 0;
      for (INOUT value:this.values) {
        final MutableResponseObject json = getHooks().jsonPlugin.createObject();
        json.setString("["+i+"]", value.toString());
        jvalues.setObject(json);
        ++i;
      }
      ret.setArray("values", jvalues);
      super.appendToJson(ret);
    }

  }

  /**
   * Moves every signal onto an execution queue.
   */
  private static class ObserveOnOperator<INOUT> extends LiftOperator<INOUT, INOUT> {
    private final OperationQueue executionQueue;

    private ObserveOnOperator(final Observable<INOUT> upstream, final OperationQueue executionQueue) {
      super(upstream);
      // The queue is wrapped through SerialQueue.wrapAsSerialExecutor once, and every subscriber
      // of this operator shares the wrapped queue.
      this.executionQueue = SerialQueue.wrapAsSerialExecutor(executionQueue);
    }

    @Override
    protected OperatorSubscriber<INOUT, INOUT> createSubscriber(final Observer<INOUT> downstream) {
      return new ObserveOnSubscriber<>(downstream, this.executionQueue);
    }

    /**
     * Turns each signal into a task on the queue; the tasks are given the stage's subscription so
     * they can check it when they run.
     */
    private static class ObserveOnSubscriber<INOUT> extends OperatorSubscriber<INOUT, INOUT> {
      private final OperationQueue queue;

      private ObserveOnSubscriber(final Observer<INOUT> downstream, final OperationQueue queue) {
        super(downstream);
        this.queue = queue;
      }

      @Override
      public Subscription apply(final Subscription upstreamSubscription) {
        // A CancellableWrapper passes a downstream cancel to the upstream at most once.
        return super.apply(new CancellableWrapper(upstreamSubscription));
      }

      /**
       * Error and completion are queued behind the values already queued, so they keep their place
       * after earlier values.
       */
      @Override
      public void onError(final OperationError e) {
        queue.enqueue(new OnErrorTask<>(downstream, getMode(), e));
      }

      @Override
      public void onComplete() {
        queue.enqueue(new OnCompleteTask<>(downstream, getMode()));
      }

      /**
       * Every value becomes its own task, carrying this stage's subscription rather than the
       * upstream's.
       */
      @Override
      protected void process(Observer<INOUT> downstream, Subscription subscription, INOUT useful) {
        queue.enqueue(new OnNextTask<>(downstream, getMode(), useful));
      }

      private static class OnNextTask<INOUT> extends AbstractTask {
        private final Observer<INOUT> observer;
        private final Subscription subscription;
        private final INOUT value;

        private OnNextTask(Observer<INOUT> observer, Subscription subscription, INOUT useful) {
          super(Task.ExecutionMode.NORMAL);
          this.observer = observer;
          this.subscription = subscription;
          this.value = useful;
        }

        @Override
        public void run() {
          // Cancellation is checked when the task runs, not when it was queued, so values queued
          // before a cancel are dropped.
          if (!this.subscription.isCancelled()) {
            this.observer.emit(this.subscription, this.value);
          }
        }
      }

      private static class OnCompleteTask<T> extends AbstractTask {
        private final Observer<T> observer;
        private final Subscription subscription;

        private OnCompleteTask(Observer<T> observer, Subscription subscription) {
          super(Task.ExecutionMode.NORMAL);
          this.observer = observer;
          this.subscription = subscription;
        }

        @Override
        public void run() {
          // A cancel that happens before this task runs suppresses the completion.
          if (!this.subscription.isCancelled()) {
            this.observer.onComplete();
          }
        }
      }

      private static class OnErrorTask<T> extends AbstractTask {
        private final Observer<T> observer;
        private final Subscription subscription;
        private final OperationError error;

        private OnErrorTask(Observer<T> observer, Subscription subscription, OperationError error) {
          super(Task.ExecutionMode.NORMAL);
          this.observer = observer;
          this.subscription = subscription;
          this.error = error;
        }

        @Override
        public void run() {
          // A cancel that happens before this task runs suppresses the error.
          if (!this.subscription.isCancelled()) {
            this.observer.onError(this.error);
          }
        }
      }

    }

    @Override
    protected void appendToJson(MutableResponseObject ret) {
      ret.setString("name", this.getName());
      ret.setString("executionQueue", Observable.stripAtSuffix(this.executionQueue.toString()));
      super.appendToJson(ret);
    }

  }

  // -----------------------------------------------------------------------------------------------------------------
  /// Concrete classes
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * Emits the first value of the upstream and then completes;
   * errors with NO_SUCH_ELEMENT_ERROR when the upstream completes first.
   * @param <INOUT>
   */
  private static class SerializeOperator<INOUT> extends LiftOperator<INOUT, INOUT> {
    /**
     * Used by serialize2 together with SerializedObservable.
     */
    private SerializeOperator(Observable<INOUT> upstream) {
      super(upstream);
    }

    @Override
    protected OperatorSubscriber<INOUT, INOUT> createSubscriber(Observer<INOUT> downstream) {
      return new SerializeSink<>(downstream);
    }

    /**
     * The first value cancels the upstream, is emitted, and is followed by completion.
     */
    private static class SerializeSink<INOUT> extends OperatorSubscriber<INOUT, INOUT> {
      private SerializeSink(Observer<INOUT> downstream) {
        super(downstream);
      }

      @Override
      protected void process(Observer<INOUT> downstream, Subscription subscription, INOUT useful) {
        // No further value is accepted from the upstream
        subscription.cancel();
        // The CancellableWrapper stored by apply, which is also what the downstream registered.
        final Subscription outerSubscription = this.getMode();
        downstream.emit(outerSubscription, useful);
        // The downstream completes only if it did not cancel while handling the value; completion
        // goes straight to the downstream and does not pass through this class's onComplete.
        if (!outerSubscription.isCancelled()) {
          downstream.onComplete();
        }
      }

      @Override
      public Subscription apply(final Subscription upstreamSubscription) {
        // The wrapper keeps repeated cancels from reaching the upstream more than once.
        return super.apply(new CancellableWrapper(upstreamSubscription));
      }

      /**
       * Only upstream completion reaches here, so reaching it means no value was seen; unlike the
       * base class, no subscription check runs first.
       */
      @Override
      public void onComplete() {
        // The upstream completed without a value: NO_SUCH_ELEMENT_ERROR is returned to the downstream.
        this.downstream.onError(NO_SUCH_ELEMENT_ERROR);
      }

    } // SerializeSink

  }

  /**
   * A Cancellable that can also report whether it has been cancelled.
   */
  public interface Subscription extends Cancellable {
    boolean isCancelled();
  }

  /**
   * The value-only callback; each value is paired with the subscription that governs it.
   */
  public interface Sink<T> {
    void emit(final Subscription subscription, final T useful);
  }

  /**
   * Receives the subscription before any signal and returns the subscription the caller should use
   * from then on.
   */
  public interface Operator<T> {
    Subscription apply(final Subscription upstreamSubscription);
  }

  /**
   * Adds error, subscription and completion signals to Sink.
   */
  public interface Observer<T> extends Sink<T> {
    void onError(final OperationError error);
    void onSubscribe(final Subscription subscription); // The main role is to register and add the cancellation to its main parent token
    void onComplete();
  }

  /**
   * Adapts a plain Sink to an Observer, ignoring error, subscription and completion.
   * @param <T>
   */
  public static class SubscriberAdapter<T> implements Observer<T> {

    /**
     * The only target of forwarded values; error, subscription and completion are dropped.
     */
    private final Sink<T> sink;

    public SubscriberAdapter(final Sink<T> sink) {
      this.sink = sink;
    }

    @Override
    public void emit(final Subscription subscription, final T value) {
      sink.emit(subscription, value);
    }

    @Override
    public void onError(final OperationError error) {

    }

    @Override
    public void onSubscribe(final Subscription subscription) {
    }

    @Override
    public void onComplete() {

    }
  }

  /**
   * Every signal is dropped once the parent reference no longer returns a parent; subclasses
   * implement each signal with the parent supplied.
   */
  public static abstract class ParentAwareObserver<DataType, ParentType> implements Observer<DataType> {
    private final Wrapper<ParentType> parentRef;

    public ParentAwareObserver(final ParentType parent) {
      this.parentRef = new Wrapper<>(parent);
    }

    @Override
    public final void emit(final Subscription subscription, final DataType value) {
      final ParentType parent = parentRef.get();
      if (parent!=null) {
        onNextWithParent(subscription, value, parent);
      }
    }

    @Override
    public final void onError(final OperationError error) {
      final ParentType parent = parentRef.get();
      if (parent!=null) {
        onErrorWithParent(error, parent);
      }
    }

    @Override
    public final void onSubscribe(final Subscription subscription) {
      final ParentType parent = parentRef.get();
      if (parent!=null) {
        onSubscribeWithParent(subscription, parent);
      }
    }

    @Override
    public final void onComplete() {
      final ParentType parent = parentRef.get();
      if (parent!=null) {
        onCompleteWithParent(parent);
      }
    }

    protected abstract void onCompleteWithParent(ParentType parent);

    protected abstract void onErrorWithParent(OperationError error, ParentType parent);

    protected abstract void onNextWithParent(Subscription subscription, DataType value, ParentType parent);

    protected abstract void onSubscribeWithParent(Subscription subscription, ParentType parent);
  }

  /**
   * Value-only counterpart of ParentAwareObserver.
   */
  public static abstract class ParentAwareSink<DataType, ParentType> implements Sink<DataType> {
    private final Wrapper<ParentType> parentRef;

    public ParentAwareSink(final ParentType parent) {
      this.parentRef = new Wrapper<>(parent);
    }

    @Override
    public final void emit(final Subscription subscription, final DataType value) {
      final ParentType parent = parentRef.get();
      if (parent!=null) {
        emitWithParent(subscription, value, parent);
      }
    }

    protected abstract void emitWithParent(Subscription subscription, DataType value, ParentType parent);
  }

  // The callers that name the parent-aware sink ParentEmitter implement onEmit.
  public static abstract class ParentEmitter<DataType, ParentType> extends ParentAwareSink<DataType, ParentType> {
    /**
     * Passes the parent straight to ParentAwareSink.
     */
    public ParentEmitter(final ParentType parent) {
      super(parent);
    }

    @Override
    protected final void emitWithParent(final Subscription subscription, final DataType value, final ParentType parent) {
      onEmit(subscription, value, parent);
    }

    protected abstract void onEmit(Subscription subscription, DataType value, ParentType parent);
  }

  /**
   * Enforces exactly one value: a second value, an error after a value, or completion with no
   * value throws ObservableException after logging.
   */
  private static class SingleObserverGuard<T> implements Observer<T>, Operator<T> {
    private final Sink<T> sink;
    private final Wrapper<Observable<T>> parentRef;
    /**
     * The number of values delivered so far; it only matters whether it is zero.
     */
    private int count = 0;

    public SingleObserverGuard(final Sink<T> sink, final Observable<T> parent) {
      this.sink = sink;
      this.parentRef = new Wrapper<>(parent);
    }

    /**
     * When the parent is gone, the message ends with "parent observable: null".
     */
    private void failWithParent(String msg) {
      final Observable<T> parent = parentRef.get();
      String json = parent!=null ? parent.toJsonObject().toString() : null;
      throw new ObservableException(msg+" parent observable: "+json);
    }

    @Override
    public void emit(final Subscription subscription, final T value) {
      // A second value throws before the increment and before delivery, so the sink never sees it.
      if (count>0) {
        // Emitting multiple values when the subscriber is a single value is forbidden
        Logger.logWithDefaultTag(LogLevel.ERROR, "SingleObservable has already dispatched a value : "+Preconditions.checkNotNull(parentRef.get()).toJsonObject().toString());
        failWithParent("SingleObservable has already dispatched a value");
      }
      ++count;
      this.sink.emit(subscription, value);
    }

    @Override
    public Subscription apply(final Subscription subscription) {
      // Passes the subscription down when the sink is an Operator, so the stages below still
      // receive it.
      final Sink<T> downstream_ = this.sink;
      return (downstream_ instanceof Operator ? ((Operator) downstream_).apply(subscription) : subscription);
    }

    @Override
    public void onError(final OperationError error) {
      // An error is allowed only before any value has been delivered.
      if (count>0) {
        Logger.logWithDefaultTag(LogLevel.ERROR, "SingleObservable is completing in error after having dispatched a value : "+error+" observable: "+Preconditions.checkNotNull(parentRef.get()).toJsonObject().toString());
        failWithParent("SingleObservable is completing in error after having dispatched a value");
      }
      final Sink<T> downstream_ = this.sink;
      // A plain Sink cannot receive errors, so the error is dropped for it.
      if (downstream_ instanceof Observer) {
        ((Observer) downstream_).onError(error);
      }
    }

    @Override
    public void onSubscribe(final Subscription subscription) {
      final Sink<T> downstream_ = this.sink;
      // A plain Sink has no onSubscribe, so the subscription is not passed on to it.
      if (downstream_ instanceof Observer) {
        ((Observer) downstream_).onSubscribe(subscription);
      }
    }

    @Override
    public void onComplete() {
      // For an empty upstream behind serialize2, SerializeSink has already turned completion into
      // NO_SUCH_ELEMENT_ERROR, so this guard sees onError with a count of zero and passes the
      // error on.
      if (this.count == 0) {
        Logger.logWithDefaultTag(LogLevel.ERROR, "SingleObservable is completing without having dispatched a value: " + Preconditions.checkNotNull(parentRef.get()).toJsonObject().toString());
        failWithParent("SingleObservable is completing without having dispatched a value");
      }
      final Sink<T> downstream_ = this.sink;
      if (downstream_ instanceof Observer) {
        ((Observer) downstream_).onComplete();
      }
    }
  }

  /**
   * Wraps a stream so that each subscriber is guarded by a SingleObserverGuard.
   */
  static class SerializedObservable<T> extends ObservableSource<T> {
    private final Observable<T> source;

    public SerializedObservable(final Observable<T> source) {
      // null selects DirectScheduler in ObservableSource's constructor.
      super(null);
      this.source = source;
    }

    /**
     * The guard is given the wrapped source, so failure messages describe the source's chain.
     */
    @Override
    public Subscription subscribeActual(final Sink<T> downStream, final Dispatcher scheduler) {
      return this.source.subscribeActual(new SingleObserverGuard<>(downStream, this.source), scheduler);
    }

    @Override
    public ResponseObject toJsonObject() {
      return this.source.toJsonObject();
    }

    @Override
    protected void appendToJson(MutableResponseObject ret) {
      source.appendToJson(ret);
    }

    @Override
    public Subscription subscribeOn(final Sink<T> observer) {
      // The guard checks that the source settles with a single value
      return source.subscribeOn(new SingleObserverGuard<>(observer, this.source));
    }

  }

  /**
   * Thrown by SingleObserverGuard when a stream breaks the one-value rule.
   */
  public static class ObservableException extends RuntimeException {
    public ObservableException(String msg) {
      super(msg);
    }
  }

  static String stripAtSuffix(final String from) {
    // Cuts at the first "@": "MyMapper@1b6d3586" becomes "MyMapper", and a string without "@" is
    // returned unchanged.
    final int atIndex = from.indexOf("@");
    if (atIndex!=-1) {
      return from.substring(0, atIndex); // remove the @hashcode
    }
    return from;
  }

  public static <T> Observer<T> wrap(final Sink<T> observer) {
    // An Observer is returned as it is; a plain Sink is adapted, and the adapter is not an
    // Operator, so apply calls stop there.
    return (observer instanceof Observer) ? (Observer<T>)observer : new SubscriberAdapter<>(observer);
  }
}
