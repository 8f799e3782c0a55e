/*
 * Fills BaseFragment's five injected fields from the scope, each looked up by its type's class key
 * with a fresh InjectionScopeFactory scope. Field names differ from their types: for example,
 * tracker receives the Translator and navigator receives the MainThreadScheduler.
 */
package app.fragment;

import com.dralanor.itch.core.MembersInjector;

import app.analytics3.CheckoutTracker;
import app.session2.TrackingListener;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.data.api.ProductRepository;

public final class BaseFragmentInjector extends MembersInjector<BaseFragment> {
	public BaseFragmentInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	@Override
	public void inject(BaseFragment target) {
		target.tracker = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
		target.userSession = this.scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
		target.eventLogger = this.scope.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.create());
		// navigator must be set before any bind method runs, since observeOn uses it.
		target.navigator = this.scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
		target.dataStore = this.scope.get(TypeKeys.forClass(TrackingListener.class), InjectionScopeFactory.create());
	}
}
