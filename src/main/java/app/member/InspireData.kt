/*
 * Combines a member's login, fetch, membership and card state; cards count only when the first
 * number is non-empty.
 */
package app.member

data class InspireData(
    val loginState: LoginState,
    val dataState: FetchState,
    val inspireMemberStatus: InspireMemberStatus?,
    val dalleLiaState: DalleLiaState,
    val dalleLiaInfo: DalleLiaInfo?
) {
    fun hasCardNumbers(): Boolean  = (dalleLiaInfo?.cardNumbersText() ?: "").isNotEmpty()
}
