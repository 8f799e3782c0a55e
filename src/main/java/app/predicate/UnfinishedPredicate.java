/*
 * A stateless singleton predicate over OperationState, reached through Predicates.notFinished.
 */
package app.predicate;

import reactive3.OperationState;

final class UnfinishedPredicate implements Predicate<OperationState<?>> {
    private static final Predicate<OperationState<?>> instance = new UnfinishedPredicate();

    private UnfinishedPredicate() {
    }

    public static Predicate<OperationState<?>> getInstance() {
        return instance;
    }

    @Override
    public boolean test(final OperationState<?> predicateMessage) {
        // Passes states whose isPending() is false, and a null state throws NullPointerException.
        return !predicateMessage.isPending();
    }
}
