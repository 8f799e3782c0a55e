package app.myoffers3

import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This backs the new-arrival section of ShopContent.Content. That field is nullable, so the
 * section may be absent. Its view type is ShopView, the same as the whole screen's.
 */
abstract class NewArrivalSectionViewModelBase : NavigableStateViewModel<ShopView>() {
    /**
     * Emits the header section state, containing the selected tab and the list of tab buttons.
     *
     * Tabs currently available in this section include:
     * - [Tab.ONLINE]
     * - [Tab.IN_STORE]
     *
     * Each emitted [Header] always contains the currently selected tab and the list of available tab buttons.
     */
    abstract val header: StateFlow<Header>

    /**
     * Emits section content items composed of:
     * - [SectionItem.Product] entries for product carousels
     * - optional [SectionItem.SeeAllNewArrival] item
     */
    abstract val sectionItems: StateFlow<List<SectionItem>>

    /**
     * Emits the section title text.
     */
    abstract val titleFlow: MutableSharedFlow<String>

    /**
     * Returns the currently selected item id.
     */
    abstract val selectedItemId: String?

    /**
     * Selects an item by its identifier.
     */
     abstract fun selectItem(itemId: String?)

    /**
     * Header state for this section.
     * Contains the currently selected tab and the list of available tab buttons.
     */
    data class Header(
        val currentSelectedTab: StateFlow<Tab>,
        val tabs: List<ButtonModel<TabContent>>,
    )

    /**
     * Selectable tabs available in this section.
     */
    enum class Tab(private val index: Int) {
        // index matches declaration order (ONLINE 0, IN_STORE 1), the same as ordinal. It is
        // private, so callers outside the enum cannot read it.
        ONLINE(0),
        IN_STORE(1),
    }

    /**
     * Tab button content.
     *
     * @property tab the tab identifier represented by this button
     * @property title the localized title displayed on the tab button
     */
    data class TabContent(
        val tab: Tab,
        val title: String,
    )
}
