/*
 * Declares the abstract state the segment screen reads, bound to IxneLixSegmentNavigator through
 * NavigableViewModel, plus the ProfileType row model.
 */
package app.ixnelix.segment

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import icons.IconModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase

abstract class IxneLixSegmentViewState : NavigableViewModel<IxneLixSegmentNavigator>() {
  abstract val toolbar: TopBarModel
  abstract val content: ToolbarViewModelBase
  abstract val navigationButton: IconModel
  abstract val selectedType: ProfileType?
  abstract val otherTypesTitle: String
  abstract val profileTypes: List<ProfileType>

  companion object {
    // Wraps the navigation data in a Koin ParametersHolder holding just that one value.
    fun mapNavigationData(navigationData: IxneLixSegmentNavigationData): ParametersHolder = parametersOf(navigationData)
  }

  data class ProfileType(
    val title: String,
    val description: String,
  )
}
