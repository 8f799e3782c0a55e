/*
 * A click span that runs its ClickAction when the text is tapped. With a null action, a tap does
 * nothing.
 */
package com.norvabex.android.checkout

import app.click.ClickAction
import android.text.style.ClickableSpan
import android.view.View

class TapActionSpan(private val tapAction: ClickAction?) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        if (tapAction != null) {
            tapAction.run()
        }
    }
}
