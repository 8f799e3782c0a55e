package app.myoffers3

import app.ui.Caption
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import org.koin.core.parameter.parametersOf

/**
 * Contract for a closable offer-conditions screen: modality text, an optional image caption and a
 * toolbar, with a FACTORY that wraps the navigation data as Koin parameters.
 */
abstract class OfferConditionsViewModel : NavigableViewModel<CloseableNavigation>() {
    abstract val modalities: String
    /**
     * Null means no image is shown.
     */
    abstract val content: Caption?
    abstract val toolbar: ToolbarViewModelBase

    companion object FACTORY {
        fun invoke(navigationData: OfferConditionsNavigationData) =
            parametersOf(navigationData)
    }
}
