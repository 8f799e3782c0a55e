/*
 * Specializes the combined observable for exactly three sources. It packages their latest values,
 * in constructor order, into an immutable TripleValue whose equality is based on those values.
 */
package reactive3;

import java.io.Serializable;

import app.task.Dispatcher;

public class TripleCombiner<T1, T2, T3> extends CombinedObservable<TripleCombiner.TripleValue<T1, T2, T3>> implements Serializable {

   public TripleCombiner(Observable<T1> observable1, Observable<T2> observable2, Observable<T3> observable3) {
      this(null, observable1, observable2, observable3);
   }

   /**
    * Passes true as the base class's delivery flag, along with the optional dispatcher.
    */
   public TripleCombiner(Dispatcher dispatcher, Observable<T1> observable1, Observable<T2> observable2, Observable<T3> observable3) {
      super(true, dispatcher, observable1, observable2, observable3);
   }

   @SuppressWarnings("unchecked")
   @Override
   protected TripleValue<T1, T2, T3> createValue(Object[] result) {
      // Copies slots 0, 1 and 2 out of the shared buffer into a new value, so later overwrites of
      // the buffer do not change values already emitted. The casts are unchecked and rely on the
      // sources being registered in parameter order.
      return new TripleValue<T1, T2, T3>((T1) result[0], (T2) result[1], (T3) result[2]);
   }

   public static class TripleValue<T1, T2, T3> implements Serializable{

      private final T1 first;
      private final T2 second;
      private final T3 third;

      public TripleValue(T1 first, T2 second, T3 third) {
         this.first = first;
         this.second = second;
         this.third = third;
      }

      public T1 getFirst() {
         return first;
      }

      public T2 getSecond() {
         return second;
      }

      public T3 getThird() {
         return third;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         // Comparing exact classes means an instance of a subclass is never equal to a plain
         // TripleValue.
         if (o == null || getClass() != o.getClass()) {
            return false;
         }

         TripleValue<?, ?, ?> that = (TripleValue<?, ?, ?>) o;

         if (first != null ? !first.equals(that.first) : that.first != null) {
            return false;
         }
         if (second != null ? !second.equals(that.second) : that.second != null) {
            return false;
         }
         return third != null ? third.equals(that.third) : that.third == null;

      }

      @Override
      public int hashCode() {
         // Null-safe hash with multiplier 31 over the three fields. For example, field hashes 1, 2
         // and 3 give (1*31+2)*31+3 = 1026.
         int result = first != null ? first.hashCode() : 0;
         result = 31 * result + (second != null ? second.hashCode() : 0);
         result = 31 * result + (third != null ? third.hashCode() : 0);
         return result;
      }

      @Override
      public String toString() {
         return "TripleValue{" +
            "first=" + first +
            ", second=" + second +
            ", third=" + third +
            '}';
      }
   }
}
