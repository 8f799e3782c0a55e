/*
 * Shows the store top-picks screen. On create it binds the layout, sets up the toolbar with up
 * navigation and a title, and on a fresh start adds a fragment built from gardaNiaContext into the
 * content frame. Every start passes STORE_TOP_PICKS and the context's tag to navigateWithTag.
 */
package com.norvabex.android.toppicks

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ActivityStoreTopPicksBinding
import com.norvabex.android.common.activity.SavedStateActivity
import app.model4.ProductScreen
import app.toppicks.inject.GardaNiaFragment
import app.toppicks.inject.GardaNiaFragmentBuilder
import reactive3.CompositeCancellable
import app.resources4.ViewIds
import com.norvabex.android.R
import product.topPick.GardaNiaContext

class GardaNiaActivity : SavedStateActivity() {

    private lateinit var binding: ActivityStoreTopPicksBinding

    /**
     * Filled by GardaNiaActivity$$ExtraInjector, which throws when the extra is missing.
     */
    lateinit var gardaNiaContext: GardaNiaContext

    public override fun onCreateWithSubscriptions(savedState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_top_picks)
        setupToolbar()
        // A restored activity already holds the fragment, so adding it again here would put a
        // second copy in the frame.
        if (savedState == null) {
            showTopPicksFragment()
        }
    }

    /**
     * Does not call super and adds no items, but returning true still lets the menu be shown.
     */
    public override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    public override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Runs on every start, including returns from the background, and needs gardaNiaContext to
        // be injected already.
        navigateWithTag(ProductScreen.STORE_TOP_PICKS, gardaNiaContext.tag())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
    }

    private fun showTopPicksFragment() {
        // The fragment is added under its class name as tag, so it can be looked up by that name
        // later.
        val fragment = GardaNiaFragmentBuilder(gardaNiaContext).build()
        supportFragmentManager
            .beginTransaction()
            .add(ViewIds.toolbar_content_frame, fragment, GardaNiaFragment::class.java.name)
            .setReorderingAllowed(true)
            .commit()
    }
}
