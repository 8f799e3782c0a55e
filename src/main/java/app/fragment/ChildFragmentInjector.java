/*
 * Injects CocktailViewData by delegating to the scope's BaseFragment injector, so it receives only
 * the base fields.
 */
package app.fragment;

import com.dralanor.itch.core.MembersInjector;

public final class ChildFragmentInjector extends MembersInjector<CocktailViewData> {
	public ChildFragmentInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	@Override
	public void inject(CocktailViewData target) {
		this.scope.getMembersInjector(BaseFragment.class).inject(target);
	}
}
