/*
 * Static factories for Predicate. of wraps one element in a singleton list for a set-membership
 * test, and notFinished hands back one shared predicate over OperationState.
 */
package app.predicate;

import java.util.Collection;
import java.util.Collections;

import reactive3.OperationState;

public final class Predicates {
    public static <T> Predicate<T> of(final T element) {
        return Predicates.ofCollection(Collections.singletonList(element));
    }

    public static <T> Predicate<T> ofCollection(final Collection<T> elements) {
        return new CollectionPredicate<>(elements);
    }

    public static Predicate<OperationState<?>> notFinished() {
        return UnfinishedPredicate.getInstance();
    }
}
