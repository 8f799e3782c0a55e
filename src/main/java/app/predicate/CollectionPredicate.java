/*
 * Tests membership against a HashSet copy of the given elements, made once at construction. Later
 * edits to the source collection therefore change nothing, and lookups go by equals and hashCode.
 */
package app.predicate;

import java.util.Collection;
import java.util.HashSet;

final class CollectionPredicate<T> implements Predicate<T> {
    private final Collection<T> matches;

    CollectionPredicate(final Collection<T> predicateMatches) {
        this.matches = new HashSet<>(predicateMatches);
    }

    @Override
    public boolean test(final T predicateMessage) {
        return matches.contains(predicateMessage);
    }
}
