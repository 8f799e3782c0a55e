package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets the formatter and translator on OfferSavingsSummary. Both are transient, so they need
 * setting again after deserialization.
 */
public final class OfferSavingsInjector extends b_2<OfferSavingsSummary> {

    public OfferSavingsInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(OfferSavingsSummary instance) {
        instance.formatter = this.scope.j(TypeKeys.forClass(ValueFormatter.class),
                InjectionScopeFactory
                        .create());
        instance.strings = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory
                .create());
    }

}
