/*
 * Builds a ConsentState by resolving its four dependencies from the inherited context. Each lookup
 * is keyed by class and given a freshly created injection scope, and every get call constructs a
 * new instance.
 */
package consent;

import app.session2.TrackingListener;
import app.account.ProductViewData;
import app.data.api.Enableable;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.privacy.PrivacyPermissionStore;
import app.typekey.TypeKeys;

public final class ConsentStateFactory extends ContextualBase<ConsentState> {
    @Override
    public ConsentState get() {
        // The arguments must stay in constructor order: listener, toggle, permission store,
        // product data.
        return new ConsentState(
                context.get(TypeKeys.forClass(TrackingListener.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(Enableable.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(PrivacyPermissionStore.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(ProductViewData.class), InjectionScopeFactory.create())
        );
    }
}
