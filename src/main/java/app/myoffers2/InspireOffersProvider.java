/*
 * Creates a new InspireOffersScreen on each get(), looking up its Translator, Session,
 * ProductSource and Notifier by class in the default injection scope. The lookups follow the
 * constructor's parameter order, so the two must change together.
 */
package app.myoffers2;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.Notifier;
import app.ui2.ProductSource;
import app.ui2.Session;

public final class InspireOffersProvider extends ContextualBase<InspireOffersScreen> {
    @Override
    public InspireOffersScreen get() {
        return new InspireOffersScreen(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Session.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ProductSource.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.defaultScope()));
    }
}
