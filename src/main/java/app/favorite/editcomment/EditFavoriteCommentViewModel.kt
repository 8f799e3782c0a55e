/*
 * Declares the state an edit-comment screen exposes to its view: toolbar, offline banner, rating
 * title and slider, comment field and save button, with navigation through an
 * EditFavoriteCommentListener. Subclasses supply every property, and the companion packs the
 * navigation data into Koin parameters for the implementation's constructor.
 */
package app.favorite.editcomment

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.RatingSliderContent
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class EditFavoriteCommentViewModel : NavigableViewModel<EditFavoriteCommentListener>()  {

    abstract val toolbar: ToolbarViewModelImpl
    abstract val noInternetViewModel: NoInternetViewModel

    abstract val yourRatingTitle: String
    abstract val ratingField: RatingSliderContent

    abstract val commentField: CharacterCountTextField
    abstract val saveButton: ActionButtonState<String>

    companion object {
        // Wraps the navigation data as the single Koin parameter.
        fun toScreenData(navigationData: EditFavoriteCommentNavigationData): ParametersHolder =
            parametersOf(
                navigationData
            )
    }
}
