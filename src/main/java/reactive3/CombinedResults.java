/*
 * Combines several sources into one emitted Object[] holding the sources' latest values in
 * registration order. Builder collects the sources; addSource hands back a ResultKey fixed to the
 * position of that source. buildObservable maps each array to a ResultAccessor, which reads a
 * value either by key or by the source observable itself. Source lookup uses a map from identity
 * hash to array position, built once per buildObservable call and shared by every accessor it
 * emits.
 */
package reactive3;

import app.task.Dispatcher;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combines multiple sources and emits their values together as an array.
 */
public class CombinedResults extends CombinedObservable<Object[]> implements Serializable {
    public interface ResultAccessor {
        <T> T getByKey(ResultKey<T> resultKey);
        
        <T> T getBySource(Observable<T> source);
    }
    
    /**
     * Used for fast index-based selection from a values array.
     */
    public static class ResultKey<T> implements Serializable {
        /**
         * Position of the source in the Builder list when the key was created; select reads that
         * slot, and a mismatched type only fails at the caller's use of the result.
         */
        private final int index;
        
        public ResultKey(final int index) {
            this.index = index;
        }
        
        @SuppressWarnings("unchecked")
        public T select(final Object[] values) {
            return (T) values[index];
        }
    }
    
    public static class Builder {
        final List<Observable<?>> sources = new ArrayList<>();
        
        /**
         * The key's index is the list size before appending, so keys are 0, 1, 2 in call order;
         * sources added through with also take positions and shift later keys.
         */
        public <T> ResultKey<T> addSource(final Observable<T> source) {
            final ResultKey<T> key = new ResultKey<>(sources.size());
            sources.add(source);
            
            return key;
        }
        
        public Builder with(final Observable<?> source) {
            sources.add(source);
            return this;
        }
        
        @Deprecated
        public CombinedResults build() {
            return fromList(sources);
        }
        
        public Observable<ResultAccessor> buildObservable() {
            // The index map is built from the sources list as it stands now, so sources added
            // after this call are not reachable by getBySource.
            final Map<Integer, Integer> indexMap = CombinedResultsImpl.indexMapOf(sources);
            return fromList(sources).map(new ResultMapper(indexMap));
        }
        
        private static class ResultMapper implements Mapper<Object[], ResultAccessor> {
            private final Map<Integer, Integer> indexMap;
            
            public ResultMapper(final Map<Integer, Integer> indexMap) {
                this.indexMap = indexMap;
            }
            
            @Override
            public ResultAccessor apply(final Object[] input) {
                return new CombinedResultsImpl(indexMap, input);
            }
        }
    }
    
    private static class CombinedResultsImpl implements ResultAccessor {
        private final Map<Integer, Integer> indexMap;
        private final Object[] values;
        
        public static Map<Integer, Integer> indexMapOf(final List<Observable<?>> sources) {
            final Map<Integer, Integer> indexMap = new HashMap<>();
            int index = 0;
            for (final Observable<?> observable : sources) {
                // A source listed twice keeps its last position: for sources [a, b, a] the map
                // ends as a→2, b→1.
                indexMap.put(System.identityHashCode(observable), index++);
            }
            return indexMap;
        }
        
        @Override
        public <T> T getByKey(final ResultKey<T> resultKey) {
            return resultKey.select(values);
        }
        
        @Override
        public <T> T getBySource(final Observable<T> key) {
            // Lookup is by identity hash of the given observable, not by equals; a source not in
            // the map raises a RuntimeException naming it.
            final Integer index = indexMap.get(System.identityHashCode(key));
            if (index == null) {
                throw new RuntimeException("The requested source observable is not part of the combined results: " + key);
            }
            return (T) values[index];
        }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            
            final CombinedResultsImpl that = (CombinedResultsImpl) o;
            final Object[] thatValues = that.values;
            
            // Equality compares only the values element by element with equals; the index map is
            // ignored, matching hashCode.
            if (values.length != thatValues.length) {
                return false;
            }
            for (int i = 0; i < values.length; i++) {
                if (!values[i].equals(thatValues[i])) {
                    return false;
                }
            }
            
            return true;
        }
        
        @Override
        public int hashCode() {
            return Arrays.hashCode(values);
        }
        
        private CombinedResultsImpl(final Map<Integer, Integer> indexMap, final Object[] values) {
            this.indexMap = indexMap;
            this.values = values;
        }
    }
    
    @Override
    protected Object[] createValue(final Object[] values) {
        // Copies element by element into a new array, so each emission is a separate array and
        // writes to it do not reach the array that was passed in.
        final Object[] result = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
    
    public CombinedResults(final boolean removeDuplicates, final Observable<?>... sources) {
        // Delegates with a null dispatcher.
        this(removeDuplicates, null, sources);
    }
    
    public static CombinedResults fromList(final List<? extends Observable<?>> list) {
        // Lists are always combined with duplicate removal on and no dispatcher.
        return new CombinedResults(true, null, list.toArray(new Observable[list.size()]));
    }
    
    public CombinedResults(final boolean removeDuplicates, final Dispatcher scheduler, final Observable<?>... sources) {
        super(removeDuplicates, scheduler, sources);
    }
}
