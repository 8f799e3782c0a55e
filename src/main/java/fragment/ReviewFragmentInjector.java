package fragment;

import app.fragment.MessageFragment;

import com.dralanor.itch.core.b_2;

/**
 * Injector for ReviewReportBottomSheet. It sets no field itself.
 */
public final class ReviewFragmentInjector extends b_2<ReviewReportBottomSheet> {
    public ReviewFragmentInjector(com.dralanor.itch.core.f_2 parent) {
        super(parent);
    }

    @Override
    public void inject(ReviewReportBottomSheet reviewReportBottomSheet) {
        this.scope.k(MessageFragment.class).inject(reviewReportBottomSheet);
    }
}
