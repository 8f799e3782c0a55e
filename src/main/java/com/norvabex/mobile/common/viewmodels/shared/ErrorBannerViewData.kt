/*
 * Builds an error banner's icon, text and close button once, at construction, from the given
 * errors. A null image falls back to the warning icon, and the close button does nothing without a
 * navigation delegate.
 */
package com.norvabex.mobile.common.viewmodels.shared

import kotlinx.coroutines.flow.MutableStateFlow
import app.resources5.ImageResource
import buttons.ButtonModel
import icons.IconModel

class ErrorBannerViewData(
    imageResource: ImageResource? = ImageResource.Warning,
    errors: List<String>,
    private val title: String? = null,
    navigationDelegate: DismissibleViewModel? = null,
) : PurchasedProductViewData() {
    override val icon: IconModel =
        IconModel(imageResource ?: ImageResource.Warning)

    override val label: String

    override val button: ButtonModel<IconModel>

    init {
        val text = title.orEmpty()
        // With one error or none, the text is that error or empty and the title is dropped. Title
        // "T" with errors a and b gives "T\n\n• a \n• b \n".
        this.label =
            if (errors.size < 2) errors.firstOrNull().orEmpty() else text + errors.joinToString(
                prefix = "\n\n",
                separator = ""
            ) { "\u2022 $it \n" }

        button = ButtonModel(
            content = MutableStateFlow(IconModel(ImageResource.CloseError)),
            action = { navigationDelegate?.dismissAction() }
        )
    }
}
