package fragment;

import app.fragment.StateSavingFragment;

import com.dralanor.itch.core.b_2;

/**
 * Injector for ProductReviewsFragment. It sets no field itself.
 */
public final class ContextFragmentInjector extends b_2<ProductReviewsFragment> {
    public ContextFragmentInjector(com.dralanor.itch.core.f_2 parent) {
        super(parent);
    }

    @Override
    public void inject(ProductReviewsFragment producRreviewsFragment) {
        this.scope.k(StateSavingFragment.class).inject(producRreviewsFragment);
    }
}
