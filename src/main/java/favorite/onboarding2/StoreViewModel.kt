/*
 * Declares the state a store screen reads, with each part exposed as a StateFlow, plus the store
 * click action. Its navigation target is StoreContentView. StoreContent groups the icon, prefix,
 * name and address of one store, and observeContent may emit null in place of it.
 */
package favorite.onboarding2

import buttons.ButtonModel
import icons.IconModel as ImageModel
import tags.AvailabilityTag
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class StoreViewModel : NavigableViewModel<StoreContentView>() {
    abstract val icon: ImageModel

    abstract fun observeTitle(): StateFlow<String?>

    abstract fun observeLogo(): StateFlow<ButtonModel<AvailabilityTag?>?>

    abstract fun observeAddress(): StateFlow<ButtonModel<String>>

    abstract fun observeSubtitle(): StateFlow<ButtonModel<String>?>

    abstract fun observeContent(): StateFlow<StoreContent?>

    abstract fun observePrefix(): StateFlow<String>

    abstract fun onStoreClicked()

    data class StoreContent(
        val icon: ImageModel,
        val prefix: String,
        val name: String,
        val address: String
    )
}
