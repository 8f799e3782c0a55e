/*
 * Abstract view model for the wallet screen, bound to AddToWalletView through NavigableViewModel.
 * Subclasses expose alerts, add-to-wallet info, balance state and card info as StateFlows of
 * nullable values, so each flow may hold nothing, and also supply the error-handling top bar and
 * loader models.
 */
package app.dallelia

import buttons.ButtonModel
import icons.IconModel
import app.resources5.ImageResource
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import kotlinx.coroutines.flow.StateFlow

abstract class WalletViewModel : NavigableViewModel<AddToWalletView>() {

  abstract fun observeAlerts(): StateFlow<ButtonModel<IconModel>?>
  abstract fun observeAddToWalletInfo(): StateFlow<AddToWalletInfo?>
  abstract fun observeInspireBalance(): StateFlow<InspireBalanceState?>
  abstract fun observeCardInfo(): StateFlow<CardInfo?>
  abstract fun getErrorHandler(): TopBarModel
  abstract fun getLoader(): ToolbarViewModelBase
  /**
   * Card details for display: a logo image plus the card number kept both raw and formatted.
   */
  data class CardInfo(
    val cardLogo: ImageResource,
    val rawCardNumber: String,
    val formattedCardNumber: String
  )
}
