package app.fragment;

import com.dralanor.itch.core.b_2;

public final class ChildFragmentInjector extends b_2<CocktailViewData> {
	public ChildFragmentInjector(com.dralanor.itch.core.f_2 dsl) {
		super(dsl);
	}

	@Override
	public void inject(CocktailViewData target) {
		// No fields of its own are set here; injection goes through BaseFragment.class.
		this.scope.k(BaseFragment.class).inject(target);
	}
}
