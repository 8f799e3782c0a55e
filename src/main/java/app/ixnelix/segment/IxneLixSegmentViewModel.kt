/*
 * Builds the segment screen's state once, at construction, from the navigation data. It produces a
 * toolbar with a translated title and a back button, the profile type whose code matches the
 * segment code, and the list of the other types. The back button's action closes through the
 * inherited navigationDelegate.
 */
package app.ixnelix.segment

import app.catalog.ViewModelFactory
import i18n.I18n
import app.resources5.ImageResource
import app.pilot.accessibility.PilotAccessibilityInfo
import app.translation.TranslationKey
import buttons.ButtonModel
import icons.IconModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import flow.extensions.stateFlowOf
import profiletype.ProfileTypeRepository

class IxneLixSegmentViewModel(
  private val navigationData: IxneLixSegmentNavigationData,
  ixneLixSegmentUseCase: ProfileTypeRepository,
  i18N: I18n,
  viewModelFactory: ViewModelFactory
) : IxneLixSegmentViewState() {
  override val toolbar: TopBarModel = viewModelFactory.textFieldViewModel()
  override val content: ToolbarViewModelBase =
    ToolbarViewModelImpl(
      title = i18N.translate(TranslationKey.PURCHASE_PROFILE_SEGMENT_TITLE).stateFlowOf(),
      leftButton = ButtonModel(
        content = IconModel(ImageResource.Back).stateFlowOf(),
        action = ::closeNavigator,
        accessibilityInfo = PilotAccessibilityInfo(label = i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY)).stateFlowOf()
      )
    )
  override val navigationButton: IconModel = IconModel(ImageResource.IxneLixType)
  /**
   * The type is nullable, so the screen must cope with findByCode returning null for this code.
   */
  override val selectedType: ProfileType? = ixneLixSegmentUseCase.findByCode(navigationData.segmentCode)
  override val otherTypesTitle: String = i18N.translate(TranslationKey.PURCHASE_PROFILE_SEGMENT_OTHER_TYPES_TITLE)
  override val profileTypes: List<ProfileType> = ixneLixSegmentUseCase.getProfileTypes(::isNotCurrentSegment)

  /**
   * The profileType argument is ignored and only the code is compared, so every entry whose code
   * differs passes: with segmentCode "A", codes "B" and "C" pass and "A" does not.
   */
  private fun isNotCurrentSegment(profileType: ProfileType, code: String) = code != navigationData.segmentCode

  /**
   * Does nothing while navigationDelegate is null, so an early tap cannot throw.
   */
  private fun closeNavigator() {
    navigationDelegate?.close()
  }
}
