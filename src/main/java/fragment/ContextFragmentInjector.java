/*
 * Injects a ProductReviewsFragment by passing it to the scope's StateSavingFragment members
 * injector; it sets no fields of its own.
 */
package fragment;

import app.fragment.StateSavingFragment;

import com.dralanor.itch.core.MembersInjector;

public final class ContextFragmentInjector extends MembersInjector<ProductReviewsFragment> {
    public ContextFragmentInjector(com.dralanor.itch.core.Scope parent) {
        super(parent);
    }

    @Override
    public void inject(ProductReviewsFragment producRreviewsFragment) {
        this.scope.getMembersInjector(StateSavingFragment.class).inject(producRreviewsFragment);
    }
}
