/*
 * Creates a new CartRepository on each get call from the checkout API, translator and session
 * service found in the context's default scope.
 */
package account;

import app.account.SessionService;
import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class CartRepositoryProvider extends ContextualBase<CartRepository> {

    /**
     * Argument order must match the CartRepository constructor.
     */
    @Override
    public CartRepository get() {
        return new CartRepository(
                this.context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope())
        );
    }
}
