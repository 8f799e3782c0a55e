/*
 * Bundles what a dialog shows (an icon, an optional title and a required message) with the list of
 * its buttons. The companion builds a filled sample with placeholder text and two buttons. Each
 * button is a DialogButtonData made from content and a no-op lambda.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import app.resources5.ImageAsset

data class DialogNavigationData(
    val icon: VMDImageResource,
    val title: String? = null,
    val message: String,
    val buttons: List<DialogButtonData>
) {

    companion object {
        /**
         * The labels are upper-cased, so the sample shows NORMAL BUTTON and CANCEL BUTTON. The
         * message embeds newline characters, which gives four lines.
         */
        fun createSample(): DialogNavigationData =
            DialogNavigationData(
                icon = ImageAsset.DialogInspireBubble,
                title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                message = "Morbi sodales convallis nisl non scelerisque. Morbi id lacinia dolor, \n" +
                    "non consequat tellus. Duis varius urna enim, at vulputate felis pulvinar ac. \n" +
                    "Aliquam egestas vel ligula sit amet iaculis. Interdum et malesuada fames ac \n" +
                    "ante ipsum primis in faucibus.",
                buttons = listOf(
                    DialogButtonData(
                        DialogButtonContent(
                            text = "Normal button".uppercase(),
                            style = DialogButtonStyle.NORMAL
                        ),
                        {}
                    ),
                    DialogButtonData(
                        DialogButtonContent(
                            text = "Cancel button".uppercase(),
                            style = DialogButtonStyle.CANCEL
                        ),
                        {}
                    ),
                )
            )
    }
}
