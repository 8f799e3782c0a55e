/*
 * Hooks a WebView so that requests whose URL uses the external-link scheme open through an
 * ACTION_VIEW intent instead of loading inline, and hides the progress bar once a page finishes.
 */
package com.norvabex.android.common.activity

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.resources4.StringIds
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.ui.binding2.ActivityWebBrowserBinding

internal class ExternalLinkWebViewClient(
        private val binding: ActivityWebBrowserBinding,
        private val activity: WebBrowserActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        ViewHelper.setVisibilityAnimated(binding.progressBar, false)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The scheme comes from a string resource. Returning true tells the WebView the request is
        // handled, so it does not navigate to that URL.
        if (request.url.scheme == activity.getString(StringIds.externalLinkScheme)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = request.url
            activity.startActivity(intent)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
