/*
 * Abstract contract for a posts section that navigates through HomeNavigator. It exposes an
 * optional banner, optional premium posts with a layout style, and regular posts as button models.
 */
package home

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel
import app.ui.Caption
import tags.AvailabilityTag

/**
 * A view model that exposes the premium and regular posts.
 */
abstract class PostsViewModel : NavigableStateViewModel<HomeNavigator>() {
    data class RegularPost(
        val isLoading: Boolean = false,
        val imageContent: Caption,
        val title: String
    )

    data class PremiumPosts(
        val posts: List<ButtonModel<BlogPost>>,
        val displayStyle: DisplayStyle
    ) {
        /**
         * Chooses how premium posts are laid out: a scrolling carousel or a fixed one- or two-item
         * layout.
         */
        enum class DisplayStyle { Carousel, FixedSingle, FixedDouble }
    }

    abstract val title: ButtonModel<String>
    abstract val banner: StateFlow<ActionButtonState<AvailabilityTag>?>
    /**
     * Nullable, so the premium block can be absent while regular posts still show.
     */
    abstract val premiumPosts: StateFlow<PremiumPosts?>
    abstract val posts: StateFlow<List<ButtonModel<RegularPost>>>
    abstract val footer: AvailabilityTag
}
