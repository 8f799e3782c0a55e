/*
 * Contract a wallet screen implements to receive wallet info for display, on top of closeable
 * navigation.
 */
package app.dallelia

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface AddToWalletView : CloseableNavigation {
  fun showWalletInfo(walletInfo: AddToWalletInfo)
}
