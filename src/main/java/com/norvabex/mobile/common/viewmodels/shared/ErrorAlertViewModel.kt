/*
 * Fills an alert from error navigation data and uses the translated default title and message when
 * the data gives none. The icon is the given image, the page error icon by default.
 */
package com.norvabex.mobile.common.viewmodels.shared

import i18n.I18n
import app.translation.TranslationKey
import app.resources5.ImageResource
import icons.IconModel

class ErrorAlertViewModel(
    private val navigationData: ErrorNavigationData,
    image: ImageResource = ImageResource.PageErrorIcon,
    i18N: I18n
) : AlertViewModel() {
    /**
     * The refresh action from navigationData is passed through unchanged; without one, the
     * action does nothing.
     */
    override val onAction: suspend () -> Unit = navigationData.refreshAction ?: {}

    /**
     * Only a null title falls back to the translation; an empty initialTitle is kept as it is.
     */
    override val title = navigationData.initialTitle ?: i18N.translate(TranslationKey.ERROR_ALERT_TITLE)

    override val message = navigationData.initialMessage ?: i18N.translate(TranslationKey.ERROR_ALERT_MESSAGE)

    override val icon: IconModel = IconModel(
        image = image
    )
}
