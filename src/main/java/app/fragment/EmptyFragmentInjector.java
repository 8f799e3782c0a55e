/*
 * Injector for BaseVMDFragment whose inject does nothing, leaving all of its fields untouched.
 */
package app.fragment;

import com.dralanor.itch.core.MembersInjector;

public final class EmptyFragmentInjector extends MembersInjector<BaseVMDFragment> {
	public EmptyFragmentInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	@Override
	public void inject(BaseVMDFragment target) {
	}
}
