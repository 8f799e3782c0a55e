/*
 * Creates a new NotificationCenter on each get call, passing the error message resolver and
 * connection type provider looked up in the context's default scope.
 */
package account;

import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import injection.InjectionScopeFactory;

public final class NotificationCenterProvider extends ContextualBase<NotificationCenter> {

    @Override
    public NotificationCenter get() {
        return new NotificationCenter(
                this.context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope())
        );
    }
}
