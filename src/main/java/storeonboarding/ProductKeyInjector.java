package storeonboarding;

import com.dralanor.itch.core.MembersInjector;

public final class ProductKeyInjector extends MembersInjector<ProductKey> {
	public ProductKeyInjector(com.dralanor.itch.core.Scope dsl) {
		super(dsl);
	}

	/**
	 * ProductKey receives no fields from this injector.
	 */
	@Override
	public void inject(ProductKey target) {
	}
}
