/*
 * Serializable value of three integer fields, points, multiplier and multipleBonus, under a fixed
 * serial name.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.BonusPoints")
data class BonusPoints(
    val points: Int,
    val multiplier: Int,
    val multipleBonus: Int,
)
