/*
 * Builds on the given scope through MembersInjector; inject sets nothing, so the fragment comes
 * back as it went in.
 */
package storelocation;

import com.dralanor.itch.core.MembersInjector;

public final class StoreSearchFragmentInjector extends MembersInjector<StoreSearchFragment> {
	public StoreSearchFragmentInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	/**
	 * StoreSearchFragment receives no fields from this injector.
	 */
	@Override
	public void inject(StoreSearchFragment target) {
	}
}
