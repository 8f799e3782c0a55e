/*
 * Supplies a new CloseAccountScreen on every get() call, resolving its four constructor
 * dependencies from the inherited context by type key.
 */
package app.closeaccount;

import app.account.ProfileBase;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class CloseAccountScreenProvider extends ContextualBase<CloseAccountScreen>
{

    @Override
    public CloseAccountScreen get()
    {
        // Each lookup uses a new scope from InjectionScopeFactory.create(). The order of the
        // arguments must match the constructor: profile host, view-model factory, translator, then
        // tracker.
        return new CloseAccountScreen(
            context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(ViewModelComponentFactory.class),InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(Translator.class),InjectionScopeFactory.create()),
            context.get(TypeKeys.forClass(CheckoutTracker.class),InjectionScopeFactory.create()));
    }
}
