/*
 * Fills MessageFragment's three injected fields from the scope by class key, each resolved with a
 * fresh InjectionScopeFactory scope. component gets ScreenCallbacks, messageController gets the
 * Reporter and viewModelComponentFactory gets the ViewModelComponentFactory.
 */
package app.fragment;

import com.dralanor.itch.core.MembersInjector;

import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.Reporter;
import injection.InjectionScopeFactory;

public final class FragmentInjector extends MembersInjector<MessageFragment> {
	public FragmentInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	@Override
	public void inject(MessageFragment target) {
		target.component = this.scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
		target.messageController = this.scope.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
		target.viewModelComponentFactory = this.scope.get(TypeKeys.forClass(viewmodel.ViewModelComponentFactory.class), InjectionScopeFactory.create());
	}
}
