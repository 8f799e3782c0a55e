/*
 * Builds an AnalyticsTagger from eleven dependencies, each looked up in the injection context
 * under its class key and the default scope. The constructor of AnalyticsTagger subscribes its tag
 * streams at once. Each call to get therefore starts a new set of subscriptions, and those
 * subscriptions write to the TrackingListener resolved here.
 */
package analytics;

import app.account.CurrentStoreService;
import app.account.DeviceInfoProvider;
import app.account.ProfileCacheSource;
import app.account.KioskConfig;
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
		// The arguments are positional and must follow the constructor order; TrackingListener
		// becomes the tagger's sink, and the number formatter factory is used only to build its
		// formatter.
		return new AnalyticsTagger(
				context.get(TypeKeys.forClass(TrackingListener.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(DeviceInfoProvider.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(ProfileCacheSource.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(ProductViewData.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(KioskConfig.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(PrivacyPreferences.class), InjectionScopeFactory.defaultScope()));
	}
}
