/*
 * Creates a new InspirePointsCardPresenter on each get(), resolving its six collaborators from the
 * default injection scope. The arguments follow the constructor's order: cart service, member
 * access source, session service, translator, store config source, dispatcher.
 */
package app.incentive;

import app.account.CartService;
import app.account.StoreConfigSource;
import app.account.MemberAccessSource;
import app.account.SessionService;
import i18n.Translator;
import app.lazy.ContextualBase;
import app.task.Dispatcher;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class InspirePointsCardProvider extends ContextualBase<InspirePointsCardPresenter> {
	@Override
	public InspirePointsCardPresenter get() {
		// No instance is cached here, so two get() calls give two presenters with separate scopes.
		return new InspirePointsCardPresenter(context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(MemberAccessSource.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(StoreConfigSource.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()));
	}
}
