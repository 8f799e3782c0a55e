/*
 * Member injector for MainContentController, tied to the given scope; the controller declares no
 * fields, so inject has nothing to set.
 */
package mainscreen;

import com.dralanor.itch.core.MembersInjector;

public final class MainContentControllerInjector extends MembersInjector<MainContentController> {
	public MainContentControllerInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	/**
	 * MainContentController receives no fields from this injector.
	 */
	@Override
	public void inject(MainContentController target) {
	}
}
