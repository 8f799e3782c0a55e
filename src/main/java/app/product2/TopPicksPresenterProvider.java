/*
 * Builds a new TopPicksPresenter on each get call, taking its six dependencies from the context in
 * the default injection scope. The argument order must match the presenter constructor:
 * translator, data gateway, view model factory, payment settings, screen callbacks, dispatcher.
 */
package app.product2;

import app.account.DataGateway;
import app.lazy.ContextualBase;
import app.task.Dispatcher;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class TopPicksPresenterProvider extends ContextualBase<TopPicksPresenter> {

    @Override
    public TopPicksPresenter get() {
        return new TopPicksPresenter(
                context.get( TypeKeys.forClass( Translator.class ), InjectionScopeFactory.defaultScope() ),
                context.get( TypeKeys.forClass( DataGateway.class ), InjectionScopeFactory.defaultScope() ),
                context.get( TypeKeys.forClass( ViewModelComponentFactory.class ), InjectionScopeFactory.defaultScope() ),
                context.get( TypeKeys.forClass( PaymentSettings.class ), InjectionScopeFactory.defaultScope() ),
                context.get( TypeKeys.forClass( ScreenCallbacks.class ), InjectionScopeFactory.defaultScope() ),
                context.get( TypeKeys.forClass( Dispatcher.class ), InjectionScopeFactory.defaultScope() )
        );
    }
}
