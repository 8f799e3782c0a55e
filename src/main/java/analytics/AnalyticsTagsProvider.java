package analytics;

import app.account.ApiLogger;
import search.viewdata.CocktailViewData;
import app.account.InspireRepository;
import app.account.KioskRepository;
import app.account.ProductViewData;
import app.account.ProfileBase;
import app.account.SessionService;
import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.privacy.PrivacyPreferences;
import injection.InjectionScopeFactory;
import app.session2.TrackingListener;
import app.typekey.TypeKeys;
import numberformat.NumberFormatterFactory;

public final class AnalyticsTagsProvider
    extends ContextualBase<AnalyticsTagger> {

	@Override
	public AnalyticsTagger get() {
		// Arguments are passed by position and must follow the AnalyticsTagger constructor order.
		// The factory is passed rather than a formatter. Because the constructor starts the tag
		// streams, each call to get builds a tagger with its own streams.
		return new AnalyticsTagger(
				context.j(TypeKeys.of(TrackingListener.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(ApiLogger.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(CocktailViewData.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(InspireRepository.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(ProductViewData.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(SessionService.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(ProfileBase.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(NumberFormatterFactory.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(KioskRepository.class), InjectionScopeFactory.defaultScope()),
				context.j(TypeKeys.of(PrivacyPreferences.class), InjectionScopeFactory.defaultScope()));
	}
}
