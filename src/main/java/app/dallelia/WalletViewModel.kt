package app.dallelia

import buttons.ButtonModel
import icons.IconModel
import app.resources5.ImageResource
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import v70.q0_2

/**
 * Each part of the wallet screen is exposed as its own stream.
 */
abstract class WalletViewModel : NavigableViewModel<AddToWalletView>() {

  abstract fun observeAlerts(): q0_2<ButtonModel<IconModel>>
  abstract fun observeAddToWalletInfo(): q0_2<AddToWalletInfo>
  abstract fun observeInspireBalance(): q0_2<InspireBalanceState>
  abstract fun observeCardInfo(): q0_2<CardInfo>
  abstract fun getErrorHandler(): TopBarModel
  abstract fun getLoader(): ToolbarViewModelBase
  /**
   * Holds the same card number pair as AddToWalletInfo, with a logo in place of the user fields.
   */
  data class CardInfo(
    val cardLogo: ImageResource,
    val rawCardNumber: String,
    val formattedCardNumber: String
  )
}
