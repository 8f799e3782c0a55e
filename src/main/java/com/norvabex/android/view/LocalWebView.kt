/*
 * A WebView that shows the HTML in text, prefixed with a style block when style is set. Setting
 * either property reloads the page.
 */
package com.norvabex.android.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class LocalWebView : WebView {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleRes)

    /**
     * Setting style before text only stores it, because nothing loads until text is non-null.
     */
    var style: String? = null
        set(value) {
            field = value
            reloadContent()
        }

    var text: String? = null
        set(value) {
            field = value
            reloadContent()
        }

    private fun reloadContent() {
        this.text?.let {
            // With no style the text is loaded as-is; otherwise buildHtml wraps it with a style
            // element.
            val html = style?.let { buildHtml() } ?: it
            loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }
    }

    private fun buildHtml() =
        "\n            <style type=\"text/css\">$style</style>\n            $text\n            ".trimIndent()
}
