/*
 * Injects a ReviewReportBottomSheet solely through the scope's MessageFragment members injector;
 * this class adds no fields of its own.
 */
package fragment;

import app.fragment.MessageFragment;

import com.dralanor.itch.core.MembersInjector;

public final class ReviewFragmentInjector extends MembersInjector<ReviewReportBottomSheet> {
    public ReviewFragmentInjector(com.dralanor.itch.core.Scope parent) {
        super(parent);
    }

    @Override
    public void inject(ReviewReportBottomSheet reviewReportBottomSheet) {
        this.scope.getMembersInjector(MessageFragment.class).inject(reviewReportBottomSheet);
    }
}
