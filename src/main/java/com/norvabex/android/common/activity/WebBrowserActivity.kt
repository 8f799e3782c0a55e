/*
 * Shows a URL, which the extra injector puts into the url field, in a JavaScript-enabled WebView
 * under a toolbar whose home button closes the screen.
 */
package com.norvabex.android.common.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.ui.binding2.ActivityWebBrowserBinding
import reactive3.CompositeCancellable
import com.norvabex.android.R

class WebBrowserActivity : BaseActivity() {
    @JvmField
    var url: String? = null

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        val binding = ActivityWebBrowserBinding.inflate(layoutInflater)
        setContentView(binding.container)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(DrawableIds.homeAsUpIndicator)
            it.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.actionBarBackground)))
        }

        // The progress bar stays visible until ExternalLinkWebViewClient hides it when a page
        // finishes. With a null url nothing loads, so the bar is never hidden.
        binding.progressBar.visibility = View.VISIBLE
        binding.webView.settings.javaScriptEnabled = true
        // The client is set before loadUrl, so its onPageFinished already sees the first load.
        binding.webView.webViewClient = ExternalLinkWebViewClient(binding, this)
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is the up arrow; it finishes the activity directly instead of navigating to a
            // parent.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
