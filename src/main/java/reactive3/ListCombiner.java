/*
 * Combines a list of Result sources, with duplicate removal on, and emits each combination as a
 * new ArrayList in source order.
 */
package reactive3;

import app.task.Result;
import java.util.ArrayList;
import java.util.List;

public class ListCombiner<T> extends CombinedObservable<List<Result<T>>> {
    public ListCombiner(final List<Observable<Result<T>>> sources) {
        super(true, toArray(sources));
    }
    
    /**
     * Raw copy: an element that is not an Observable fails with ClassCastException here.
     */
    private static Observable[] toArray(final List list) {
        final Observable[] array = new Observable[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = (Observable) list.get(i);
        }
        return array;
    }
    
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected List<Result<T>> createValue(final Object[] values) {
        // A new list per emission, so consumers never share one list between emissions.
        final ArrayList<Result<T>> list = new ArrayList<>();
        for (final Object o : values) {
            list.add((Result) o);
        }
        return list;
    }
}
