package app.incentive;

import app.account.CurrencyFormatter;
import i18n.Translator;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class InspirePointsCartViewProvider extends ContextualBase<InspirePointsCartView> {
	@Override
	public InspirePointsCartView get() {
		// Each get() builds a new view and resolves Translator and CurrencyFormatter from the
		// default injection scope.
		return new InspirePointsCartView(injector.resolve(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), injector.resolve(TypeKeys.forClass(CurrencyFormatter.class), InjectionScopeFactory.defaultScope()));
	}
}
