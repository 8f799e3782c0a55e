/*
 * Fills the eight injectable fields of a BaseProduct from the scope. Each field is looked up by
 * the class key of a service type, together with a freshly created injection scope. Field names
 * and looked-up types differ, so the class passed to TypeKeys.forClass decides what each field
 * receives.
 */
package app.store;

import app.account.CartService;
import app.account.MemberAccessSource;
import app.account.StringMapper;
import app.account.ValueFormatter;
import app.data.api.StringConsumer;
import injection.InjectionScopeFactory;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import i18n.Translator;
import validation2.StringValidator;

public final class CartViewInjector extends com.dralanor.itch.core.MembersInjector<BaseProduct> {
    public CartViewInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    /**
     * Each scope.get call receives its own InjectionScopeFactory.create() result instead of
     * sharing one across the eight lookups.
     */
    @Override
    public void inject(BaseProduct target) {
        // For example, textFormatter receives the StringMapper bound in the scope.
        target.textFormatter = this.scope.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.create());
        target.dateFormatter = this.scope.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.create());
        target.productProvider = this.scope.get(TypeKeys.forClass(StringValidator.class), InjectionScopeFactory.create());
        target.numberFormatter = this.scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.create());
        target.service = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.errorFormatter = this.scope.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.create());
        target.productRepository = this.scope.get(TypeKeys.forClass(MemberAccessSource.class), InjectionScopeFactory.create());
        target.favoriteManager = this.scope.get(TypeKeys.forClass(StringConsumer.class), InjectionScopeFactory.create());
    }
}
