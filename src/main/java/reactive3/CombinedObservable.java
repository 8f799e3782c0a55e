/*
 * Combines several source observables into one value. On connect it subscribes to each source
 * through a shared serial queue and stores each source's latest value in one slot of a common
 * buffer. Once every slot has been filled, it calls the subclass's createValue on the buffer and
 * emits the result, and it does so again on each later value. The child subscriptions live in a
 * composite owned by the connection. An error from any source cancels them and is then passed on
 * downstream.
 */
package reactive3;

import java.io.Serializable;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.task.Dispatcher;
import app.task.DirectScheduler;
import app.task.OperationError;
import app.task.SerialQueue;
import scratch.configuration.ScratchConfiguration;
import app.util2.Preconditions;
import wrapper.Wrapper;

public abstract class CombinedObservable<TCombinedEventType> extends ColdObservable<TCombinedEventType> implements Serializable {

   /**
    * Holds only the current connection's child subscriptions: onConnect replaces it and error
    * cancels it. It is transient, so it is not written when the object is serialized.
    */
   private transient CompositeCancellable childManager = new CompositeCancellable();

   private final Observable[] observables;

   public CombinedObservable(boolean delivery, Observable... observables) {
      this(delivery, null, observables);
   }

   public CombinedObservable(boolean delivery, Dispatcher observableQueue, Observable... observables) {
      super(delivery, observableQueue);
      // Copies the varargs array so later changes to the caller's array do not alter the sources,
      // then rejects any null source.
      this.observables = new Observable[observables.length];
      System.arraycopy(observables, 0, this.observables, 0, observables.length);
      Preconditions.checkNoNullElements(this.observables);
   }

   private void subscribeObservables(CompositeCancellable subscriptionManager) {
      // One serial queue per connection is shared by all sources, so their values reach the slot
      // handlers one at a time. The buffer and placeholder are also created per connection, so a
      // reconnect starts with every slot empty.
      final SerialQueue queue = new SerialQueue(DirectScheduler.getInstance());
      final int resultCount = this.observables.length;
      final Object[] buffer = new Object[resultCount];
      // A fresh object marks a slot as not yet received and is compared by identity, so a source
      // that emits null still counts as having delivered a value.
      final Object placeholder = new Object();
      if (resultCount > 0) {
         for (int i = 0; i < resultCount; i++) {
            buffer[i] = placeholder;
         }

         final ValueConsumer<OperationError> errorHandler = new WeakResultHandler<TCombinedEventType>(this);
         int index = 0;
         for (Observable observable : this.observables) {
            // Each handler gets its own slot index in constructor order, and all handlers share
            // one error handler.
            observable
               .observeOn(queue)
               .doOnEach(subscriptionManager, this, new IndexedResultHandler<Object, TCombinedEventType>(buffer, placeholder, index++), errorHandler);
         }
      } else {
         // With no sources there is nothing to wait for, so the combined value is built from the
         // empty array and emitted at once.
         emitResult(buffer);
      }
   }

   private void emitResult(Object[] result) {
      emitValue(createValue(result));
   }

   /**
    * Static entry point through which the nested slot handler reaches emitResult on the owning
    * instance.
    */
   static void emitCombined(CombinedObservable instance, Object[] result) {
      instance.emitResult(result);
   }

   /**
    * Receives the shared buffer itself, ordered as the sources were passed in. Later values
    * overwrite the same array, so implementations should copy out whatever they keep.
    */
   protected abstract TCombinedEventType createValue(Object[] result);

   private static class IndexedResultHandler<V, TCombinedEventType> implements PairConsumer<V, CombinedObservable<TCombinedEventType>> {

      private final V[] results;
      private final V sentinel;
      private final int index;

      IndexedResultHandler(V[] results, V sentinel, int index) {
         this.results = results;
         this.sentinel = sentinel;
         this.index = index;
      }

      private boolean hasMissingResults() {
         for (V value : results) {
            if (value == sentinel) {
               return true;
            }
         }
         return false;
      }

      @Override
      public void accept(V value, CombinedObservable<TCombinedEventType> combined) {
         // Locking on the shared buffer makes the write and the completeness check atomic across
         // handlers. Once every slot is filled, each later value from any source emits again with
         // the latest value of every other source. For example, with sources A and B, A=1 then B=2
         // emits (1,2), and a later A=3 emits (3,2).
         synchronized (results) {
            results[index] = value;
            if (!hasMissingResults()) {
               emitCombined(combined, results);
            }
         }
      }
   }

   @Override
   public void error(OperationError error) {
      // The child subscriptions are cancelled before the error is passed on, so no source keeps
      // feeding the buffer after the failure.
      childManager.cancel();
      super.error(error);
   }

   @Override
   protected void onConnect(CompositeCancellable subscriptionManager) {
      // Registering the new composite in the connection's manager means that cancelling the
      // connection also cancels every source subscription.
      childManager = new CompositeCancellable();
      subscriptionManager.add(childManager);
      subscribeObservables(childManager);
   }

   @Override
   protected void appendToJson(MutableResponseObject json) {

      // Writes this observable's name, the number of sources and each source's own JSON, then lets
      // the base class add its fields.
      json.setString("name", getName());
      json.setInt("observablesCount", observables.length);
      final MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
      for (Observable observable : observables) {
         MutableResponseObject subJson = ScratchConfiguration.getJsonFactory().createObject();
         observable.appendToJson(subJson);
         array.setObject(subJson);
      }
      json.setArray("observables", array);

      super.appendToJson(json);
   }

   private static class WeakResultHandler<TCombinedEventType> implements ValueConsumer<OperationError> {

      private final Wrapper<CombinedObservable<TCombinedEventType>> weakOwner;

      public WeakResultHandler(CombinedObservable<TCombinedEventType> owner) {
         this.weakOwner = new Wrapper<CombinedObservable<TCombinedEventType>>(owner);
      }

      @Override
      public void accept(OperationError error) {
         // The error is forwarded only while the wrapper still yields an owner; when it yields
         // null, the error is dropped.
         final CombinedObservable<TCombinedEventType> owner = weakOwner.get();
         if (owner != null) {
            owner.error(error);
         }
      }
   }
}
