/*
 * Models the balance area as either loaded points and dollars balances with a loading flag, or an
 * unavailable notice.
 */
package app.dallelia

import buttons.ButtonModel
import app.resources5.ImageResource

sealed interface InspireBalanceState {
  data class InspireBalance(
    val isLoading: Boolean,
    val points: Balance,
    val dollars: Balance
  ) : InspireBalanceState

  /**
   * Only style and message are required; icon and action button default to null, so callers may
   * omit them.
   */
  data class Unavailable(
    val style: Style,
    val icon: ImageResource? = null,
    val message: String,
    val actionButton: ButtonModel<String>? = null
  ) : InspireBalanceState {
    enum class Style {
      ERROR,
      INFO
    }
  }
}
