package app.incentive;

import app.account.StoreConfigSource;
import i18n.Translator;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class InspirePointsCartViewProvider extends ContextualBase<InspirePointsCartView> {
	@Override
	public InspirePointsCartView get() {
		// Each get() builds a new view and resolves Translator and StoreConfigSource from the
		// default injection scope.
		return new InspirePointsCartView(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(StoreConfigSource.class), InjectionScopeFactory.defaultScope()));
	}
}
