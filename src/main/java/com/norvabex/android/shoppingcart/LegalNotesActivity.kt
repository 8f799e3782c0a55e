/*
 * Shows a modal screen whose toolbar carries a localized legal-notes title and an underlined
 * caption; tapping the caption opens the activity's url through a tracking helper. The url field
 * is set by the extra injector from the launch intent's "url" extra, and until then it stays null,
 * so a tap would pass null on.
 */
package com.norvabex.android.shoppingcart

import android.graphics.Paint
import android.os.Bundle
import android.view.Menu
import android.view.View
import app.ui.binding2.ToolbarTextsBinding
import com.norvabex.android.ComponentFactory
import com.norvabex.android.common.activity.ModalActivity
import app.di4.ResourceKey
import reactive3.CompositeCancellable
import app.ids.MessageResolver

class LegalNotesActivity : ModalActivity() {
    @JvmField
    var url: String? = null

    private fun openLegalUrl(view: View) {
        ComponentFactory.createTrackingHelper().openUrl(this, url)
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        val toolbarBinding = ToolbarTextsBinding.inflate(layoutInflater)
        setModalContent(toolbarBinding)
        setSupportActionBar(toolbarBinding.toolbar)
        toolbarBinding.toolbar.title = MessageResolver.resolve(ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Underlining is ORed into the existing flags, so other paint flags already on the caption
        // are kept.
        toolbarBinding.captionView.paintFlags = toolbarBinding.captionView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        toolbarBinding.captionView.setOnClickListener { view -> openLegalUrl(view) }
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }
}
