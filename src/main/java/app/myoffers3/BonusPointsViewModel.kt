/*
 * Declares a bonus-points view model whose state flow holds either nothing or the bonus-points
 * display paired with a loading flag, plus a builder for its Koin parameters.
 */
package app.myoffers3

import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.parametersOf

abstract class BonusPointsViewModel : NavigableStateViewModel<ErrorViewState>() {

    abstract val content: StateFlow<Content?>

    data class Content(
        val bonusPointsContent: BonusPointsContent,
        val isLoading: Boolean
    )

    companion object FACTORY {
        // The parameters are in the same order the implementation's constructor takes them: scope,
        // product SKU, then the starting content.
        fun invoke(viewModelScope: CoroutineScope, productSku: String, initialBonusPoints: BonusPointsContent) =
            parametersOf(viewModelScope, productSku, initialBonusPoints)
    }
}
