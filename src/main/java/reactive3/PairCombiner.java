/*
 * Combines exactly two sources into a Pair holding their latest values, with duplicate removal on.
 * The dispatcher is optional and null by default.
 */
package reactive3;

import app.task.Dispatcher;
import java.io.Serializable;

public class PairCombiner<T1, T2> extends CombinedObservable<PairCombiner.Pair<T1, T2>> implements Serializable {
    public static class Pair<T1, T2> implements Serializable {
        private final T1 first;
        private final T2 second;
        
        public Pair(final T1 first, final T2 second) {
            this.first = first;
            this.second = second;
        }
        
        public T1 getFirst() {
            return first;
        }
        
        public T2 getSecond() {
            return second;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            
            final Pair pairValue = (Pair) o;
            
            // Null-safe on both fields: two pairs are equal when each field is null on both sides
            // or equal by equals.
            return !(first != null ? !first.equals(pairValue.first) : pairValue.first != null) && !(second != null ? !second.equals(pairValue.second) : pairValue.second != null);
        }
        
        @Override
        public int hashCode() {
            // For example, a pair of two nulls hashes to 0, and (x, null) hashes to 31 times x's
            // hash.
            int result = first != null ? first.hashCode() : 0;
            return 31 * result + (second != null ? second.hashCode() : 0);
        }
        
        @Override
        public String toString() {
            return "PairValue{" +
                   "first=" + first +
                   ", second=" + second +
                   '}';
        }
    }
    
    @Override
    protected Pair<T1, T2> createValue(final Object[] values) {
        // Unchecked casts of the first two slots; the types only surface when getFirst or
        // getSecond is used.
        return new Pair<T1, T2>((T1) values[0], (T2) values[1]);
    }
    
    public PairCombiner(final Observable<T1> obs1, final Observable<T2> obs2) {
        this(null, obs1, obs2);
    }
    
    public PairCombiner(final Dispatcher scheduler, final Observable<T1> obs1, final Observable<T2> obs2) {
        super(true, scheduler, obs1, obs2);
    }
}
