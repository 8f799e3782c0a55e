/*
 * Fills a PreferencesHolder by asking the scope for the instance registered under the
 * ResponseSource class type key. A newly created injection scope is passed along with the lookup.
 */
package app.converter;

import injection.InjectionScopeFactory;
import app.response.ResponseSource;
import app.typekey.TypeKeys;

public final class PreferencesHolderInjector extends com.dralanor.itch.core.MembersInjector<PreferencesHolder> {

	public PreferencesHolderInjector(com.dralanor.itch.core.Scope injectorFactory) {
		super(injectorFactory);
	}

	@Override
	public void inject(PreferencesHolder t) {
		t.preferences = scope.get(TypeKeys.forClass(ResponseSource.class), InjectionScopeFactory.create());
	}
}
