package app.fragment;

import com.dralanor.itch.core.b_2;

public final class EmptyFragmentInjector extends b_2<BaseVMDFragment> {
	public EmptyFragmentInjector(com.dralanor.itch.core.f_2 dsl) {
		super(dsl);
	}

	/**
	 * BaseVMDFragment receives no fields from this injector.
	 */
	@Override
	public void inject(BaseVMDFragment target) {
	}
}
