/*
 * Predicate that fails the first limit items and passes every later one; with limit 2 it gives
 * false, false, true, true, and a limit of 0 or less passes everything.
 */
package reactive3;

import app.predicate.Predicate;

public class SkipCounter<T> implements Predicate<T> {
    private final int limit;
    private int count;
    
    public SkipCounter(int limit) {
        this.limit = limit;
    }
    
    @Override
    public boolean test(T item) {
        // The count stops rising at the limit, so it cannot overflow however many items are
        // tested.
        if (count < limit) {
            count++;
            return false;
        } else {
            return true;
        }
    }
}
