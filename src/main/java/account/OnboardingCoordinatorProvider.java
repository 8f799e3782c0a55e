/*
 * Builds a new BlockedReviewStore on each get call from the KeyValueStorage and ScreenCallbacks
 * resolved in the current injection scope.
 */
package account;

import app.lazy.ContextualBase;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class OnboardingCoordinatorProvider extends ContextualBase<BlockedReviewStore> {
    @Override
    public BlockedReviewStore get() {
        return new BlockedReviewStore(
                context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.scope())
        );
    }
}
