/*
 * Concrete ErrorContent that fills every abstract member from its constructor arguments, all of
 * which default to null. An ImageResource is wrapped in an IconModel.
 */
package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel
import app.resources5.ImageResource

class DefaultErrorContent(
    image: ImageResource? = null,
    titleText: String? = null,
    messageText: String? = null,
    buttonText: ActionButtonState<String>? = null,
    override val refreshAction: (suspend () -> Unit)? = null,
) : ErrorContent() {
    /**
     * A null image gives a null icon rather than an empty IconModel.
     */
    override val image: IconModel? = image?.let { IconModel(it) }
    override val titleText: String? = titleText
    override val messageText: String? = messageText
    override val buttonText: ActionButtonState<String>? = buttonText
}
