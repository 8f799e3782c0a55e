package com.norvabex.mobile.common.viewmodels.shared

import i18n.I18n
import app.translation.TranslationKey
import app.resources5.ImageResource
import wk.ImageDescriptor
import icons.IconModel

class ErrorAlertViewModel(
    private val navigationData: ErrorNavigationData,
    image: ImageDescriptor = ImageResource.PageErrorIcon,
    i18N: I18n
) : AlertViewModel() {
    /**
     * The refresh action from navigationData is passed through unchanged.
     */
    override val onAction = navigationData.refreshAction

    /**
     * Null initial values fall back to translated generic error texts.
     */
    override val title = navigationData.initialTitle ?: i18N.translate(TranslationKey.ERROR_ALERT_TITLE)

    override val message = navigationData.initialMessage ?: i18N.translate(TranslationKey.ERROR_ALERT_MESSAGE)

    override val icon: IconModel = IconModel(
        productionStyleDescriptor = image
    )
}
