package app.search2

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel
import tags.AvailabilityTag

/**
 * Banner visibility and content for private import; a banner click routes through
 * DradaDorRouter.
 */
abstract class DradaDorCategoryViewModel : NavigableViewModel<DradaDorRouter>() {
    abstract val isBannerVisible: StateFlow<Boolean>
    abstract val bannerState: ButtonModel<AvailabilityTag>
}
