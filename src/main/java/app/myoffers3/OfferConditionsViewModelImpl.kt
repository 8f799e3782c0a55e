/*
 * Builds the offer-conditions screen straight from its navigation data. The modalities are copied
 * as given, and the image becomes a caption only when a URL is present. The toolbar carries a
 * translated title and a close icon whose tap asks the navigation delegate to close the screen.
 */
package app.myoffers3

import i18n.I18n
import icons.IconModel
import app.resources5.ImageResource
import app.translation.TranslationKey
import buttons.ButtonModel
import app.ui.Caption
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf

class OfferConditionsViewModelImpl(
    private val navigationData: OfferConditionsNavigationData,
    i18N: I18n
) : OfferConditionsViewModel() {

    override val modalities: String = navigationData.modalities
    override val content: Caption? = navigationData.imageUrl?.let {
        Caption(data = it, contentDescription = null)
    }

    override val toolbar: ToolbarViewModelBase = ToolbarViewModelImpl(
        title = stateFlowOf(i18N.translate(TranslationKey.MY_OFFERS_OFFER_CONDITIONS)),
        rightButton = ButtonModel(
            stateFlowOf(
                IconModel(ImageResource.Close)
            )
        ) {
            closeScreen()
        }
    )

    private fun closeScreen() {
        // If no delegate is attached, the tap does nothing.
        navigationDelegate?.close()
    }
}
