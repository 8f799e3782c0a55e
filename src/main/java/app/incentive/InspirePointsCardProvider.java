package app.incentive;

import app.account.CartService;
import app.account.CurrencyFormatter;
import app.account.PromotionsService;
import app.account.SessionService;
import i18n.Translator;
import app.lazy.ContextualBase;
import app.task.Dispatcher;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class InspirePointsCardProvider extends ContextualBase<InspirePointsCardPresenter> {
	@Override
	public InspirePointsCardPresenter get() {
		// Each get() builds a new presenter. Its dependencies resolve from the default scope in
		// constructor order: cart, promotions, session, translator, formatter and dispatcher.
		return new InspirePointsCardPresenter(injector.resolve(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(PromotionsService.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(CurrencyFormatter.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()));
	}
}
