/*
 * Abstract contract for a catalog tab screen's view model that navigates through Navigator. It
 * exposes a header with tab buttons and a flow of the selected tab, toolbar state, and flows of
 * list rows and the selected row id, with selectItem as the single input for choosing a row.
 */
package app.catalog.tabs

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import app.resources5.ImageResource
import buttons.ButtonModel
import kotlinx.coroutines.flow.StateFlow

abstract class HeaderViewModel : NavigableViewModel<Navigator>() {
    abstract val header: Header
    abstract val toolbarState: ToolbarViewModelBase
    abstract val items: StateFlow<List<ListItem>>
    abstract val selectedItemId: StateFlow<String?>

    abstract fun selectItem(itemId: String)

    /**
     * Each data subclass overrides id in its primary constructor, so id takes part in that
     * subclass's equals and hashCode.
     */
    sealed class ListItem(open val id: String) {

        data class SubTitle(
            override val id: String,
            val text: String
        ) : ListItem(id)

        data class Title(
            override val id: String,
            val text: String
        ) : ListItem(id)

        data class EvriRel(
            override val id: String,
            val button: ButtonModel<Content>
        ) : ListItem(id) {
            data class Content(
                val image: ImageResource,
                val description: String,
                val categories: String,
                val chevronRightIcon: ImageResource
            )
        }
    }

    data class Header(
        val currentSelectedTab: StateFlow<HeaderTab>,
        val tabs: List<ButtonModel<String>>
    ) {
        @Suppress("unused")
        enum class HeaderTab(val index: Int) {
            WINE(0),
            SPIRITS(1),
        }
    }
}
