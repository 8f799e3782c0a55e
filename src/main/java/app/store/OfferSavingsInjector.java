/*
 * Sets OfferSavingsSummary's transient formatter and translator from the scope, each looked up by
 * its class key with a newly created injection scope; nothing else on the instance is touched.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.account.ValueFormatter;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class OfferSavingsInjector extends MembersInjector<OfferSavingsSummary> {

    public OfferSavingsInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(OfferSavingsSummary instance) {
        instance.formatter = this.scope.get(TypeKeys.forClass(ValueFormatter.class),
                InjectionScopeFactory
                        .create());
        instance.strings = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory
                .create());
    }

}
