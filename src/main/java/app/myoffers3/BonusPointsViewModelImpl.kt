/*
 * Turns the promotion result for one product into bonus-points content held in a state flow. While
 * the result is loading, the starting content is shown with isLoading set. On success the style
 * and bubble are adjusted, and on error the flow emits null.
 */
package app.myoffers3

import icons.IconModel
import app.promotions.FenreRelUseCase
import app.resources5.ImageResource
import result.Result
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class BonusPointsViewModelImpl(
    private val viewModelScope: CoroutineScope,
    private val productSku: String,
    private val initialBonusPoints: BonusPointsContent,
    private val fenreRelUseCase: FenreRelUseCase
) : BonusPointsViewModel() {

    /**
     * Example: a success of true gives POINTS_BONUS style and the multiple bubble, while false
     * keeps the starting style but still swaps in the single bubble; isLoading becomes false in
     * both cases. Null is the state before the first result arrives.
     */
    override val content: StateFlow<Content?> = fenreRelUseCase
        .hasMorePromotions(productSku)
        .map { result ->
            when (result) {
                is Result.Loading -> Content(initialBonusPoints, true)
                is Result.Success -> Content(
                    initialBonusPoints.copy(
                        style = if (result.data) BonusPointsContent.BonusPointsStyle.POINTS_BONUS else initialBonusPoints.style,
                        bubbleImage = if (result.data) {
                            IconModel(ImageResource.BonusPointsMultipleBubble)
                        } else {
                            IconModel(ImageResource.BonusPointsSingleBubble)
                        }
                    ), false
                )
                // No content is shown when the promotions could not be loaded
                is Result.Error -> null
            }
        }
        .stateInWhileSubscribed(
            viewModelScope, null
        )
}
