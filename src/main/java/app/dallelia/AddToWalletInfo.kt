/*
 * Immutable value holding a user's identity and their card number in both raw and display forms.
 */
package app.dallelia

data class AddToWalletInfo(
  val userId: String,
  val userName: String,
  val rawCardNumber: String,
  val formattedCardNumber: String
)
