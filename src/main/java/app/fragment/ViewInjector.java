/*
 * Fills five PilotActivity fields from the scope by class key, each with a fresh
 * InjectionScopeFactory scope. The field names do not match their types: appMonitorController
 * receives Navigation, settingsController Preferences, router CartAccessibilityHelper,
 * languageProvider LanguageManager and uiThreadDispatchQueue the MainThreadScheduler.
 */
package app.fragment;

import com.dralanor.itch.core.MembersInjector;

import app.cart.quantity.CartAccessibilityHelper;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import app.ui2.Navigation;
import app.ui2.Preferences;
import com.norvabex.android.moreinfo.LanguageManager;

public final class ViewInjector extends MembersInjector<PilotActivity> {
	public ViewInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	@Override
	public void inject(PilotActivity activity) {
		activity.appMonitorController = this.scope.get(TypeKeys.forClass(Navigation.class), injection.InjectionScopeFactory.create());
		activity.settingsController = this.scope.get(TypeKeys.forClass(Preferences.class), injection.InjectionScopeFactory.create());
		activity.router = this.scope.get(TypeKeys.forClass(CartAccessibilityHelper.class), injection.InjectionScopeFactory.create());
		activity.languageProvider = this.scope.get(TypeKeys.forClass(LanguageManager.class), injection.InjectionScopeFactory.create());
		activity.uiThreadDispatchQueue = this.scope.get(TypeKeys.forClass(MainThreadScheduler.class), injection.InjectionScopeFactory.create());
	}
}
