/*
 * Fills OfferItem's translator, analytics mapper, offer service and formatter from the scope,
 * passing each lookup a newly created injection scope, then hands the same instance to the members
 * injector the scope holds for BaseProduct.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.account.OfferService;
import app.account.StringMapper;
import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class OfferItemInjector extends MembersInjector<OfferItem> {

    public OfferItemInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(OfferItem instance) {
        // Each field is looked up by a TypeKey built from its class.
        instance.strings = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory
                .create());
        instance.analytics = this.scope.get(TypeKeys.forClass(StringMapper.class),
                InjectionScopeFactory
                        .create());
        instance.offerService = this.scope.get(TypeKeys.forClass(OfferService.class),
                InjectionScopeFactory
                        .create());
        instance.formatter = this.scope.get(TypeKeys.forClass(ValueFormatter.class),
                InjectionScopeFactory
                        .create());
        this.scope.getMembersInjector(BaseProduct.class).inject(instance);
    }

}
