/*
 * Builds a Ga4Tracker from five dependencies, each looked up in the injection context under its
 * class key and the default scope. Each call to get creates a new tracker.
 */
package analytics;

import app.analytics3.AnalyticsPayloadBuilder;
import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.session2.SessionListener;
import app.session2.TrackingListener;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class AnalyticsSessionProvider
    extends ContextualBase<Ga4Tracker> {

	@Override
	public Ga4Tracker get() {
		// The argument order must match the Ga4Tracker constructor, because the values are passed
		// by position.
		return new Ga4Tracker(
				context.get(TypeKeys.forClass(AnalyticsPayloadBuilder.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(TrackingListener.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()),
				context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
	}
}
