package fragment;

import app.fragment.StateSavingFragment;
import app.review3.ReviewReportConfig;

/**
 * The reviews screen of one product. ContextArgsBuilder builds it and restores its context.
 */
public class ProductReviewsFragment extends StateSavingFragment {
    ReviewReportConfig context;
}
