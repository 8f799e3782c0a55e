/*
 * Supplies a new CloseAccountCard on each get(), taking its Translator and CheckoutTracker from
 * the injection context; each lookup passes InjectionScopeFactory.scope().
 */
package closeaccount;

import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class CloseAccountCardProvider extends ContextualBase<CloseAccountCard> {
    @Override
    public CloseAccountCard get() {
        return new CloseAccountCard(
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
                this.context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.scope()));
    }
}
