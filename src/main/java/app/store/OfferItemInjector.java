package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.account.OfferService;
import app.account.StringMapper;
import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets the OfferItem services from scope, creating a fresh injection scope for each lookup.
 */
public final class OfferItemInjector extends b_2<OfferItem> {

    public OfferItemInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(OfferItem instance) {
        instance.strings = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory
                .create());
        instance.analytics = this.scope.j(TypeKeys.forClass(StringMapper.class),
                InjectionScopeFactory
                        .create());
        instance.offerService = this.scope.j(TypeKeys.forClass(OfferService.class),
                InjectionScopeFactory
                        .create());
        instance.formatter = this.scope.j(TypeKeys.forClass(ValueFormatter.class),
                InjectionScopeFactory
                        .create());
        // Then runs the BaseProduct injector on the same instance to fill the fields declared
        // there.
        this.scope.k(BaseProduct.class).inject(instance);
    }

}
