/*
 * Abstract contract for a blog section that navigates through HomeNavigator, exposing a title
 * button, an observable list of posts and a footer tag.
 */
package home

import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel
import tags.AvailabilityTag

/**
 * A view model that exposes the blog posts.
 */
abstract class BlogViewModel : NavigableStateViewModel<HomeNavigator>() {
    abstract val title: ButtonModel<String>
    /**
     * Each post is wrapped in a ButtonModel, so every entry carries its own action.
     */
    abstract val blogPosts: StateFlow<List<ButtonModel<BlogPost>>>
    abstract val footer: AvailabilityTag
}
