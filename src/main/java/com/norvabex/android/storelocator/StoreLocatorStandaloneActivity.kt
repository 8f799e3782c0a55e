/*
 * Hosts the store locator screen. On create it binds the layout, then for each value emitted by
 * the GOOGLE_MAPS feature check it puts either a product view fragment or a product sheet fragment
 * into the container, passing productViewData when it is set. The toolbar title comes from the
 * product name, or from a resolved fallback when the name is null or empty. Back presses go first
 * to the container fragment's handleBack, and only fall through to default handling when that
 * returns false. Each resume also tells the container fragment it is shown again.
 */
package com.norvabex.android.storelocator

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ToolbarPagerBindingBase
import app.ui.binding2.ToolbarScrollBinding
import com.norvabex.android.common.activity.GoogleApiActivity
import app.features.Feature
import app.features.FeatureToggle
import app.fragment.BaseFragment
import storelocator2.ProductDetailsHost
import storelocator2.ProductViewFragmentBuilder
import app.model4.ProductViewData
import app.productsheet.ProductSheetBuilder
import reactive3.CompositeCancellable
import app.resources4.ResourceIdBlockA
import app.resources4.ResourceIds
import app.di4.ResourceKey
import app.ids.MessageResolver

class StoreLocatorStandaloneActivity : GoogleApiActivity(), ProductDetailsHost {

    private lateinit var binding: ToolbarPagerBindingBase

    /**
     * Lateinit and read in onCreateWithSubscriptions, so it must be assigned before that runs or
     * the read throws UninitializedPropertyAccessException.
     */
    lateinit var dataCollectionController: FeatureToggle

    /**
     * Filled from the "productViewData" extra by the extra injector. When it stays null, the
     * fallback title is used and the fragment builders get no product data.
     */
    var productViewData: ProductViewData? = null

    public override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        binding = DataBindingUtil.setContentView(this, ResourceIds.activityStoreLocatorStandalone)
        val activity = this
        // The lambda captures savedInstanceState so that addStoreFragment can skip restored
        // starts, whichever value the feature check emits.
        val startStoreLocator = { googleMapsEnabled: Boolean -> addStoreFragment(savedInstanceState, activity, googleMapsEnabled) };
        dataCollectionController.isFeatureEnabled(Feature.GOOGLE_MAPS).subscribeNext(subscriptionManager, startStoreLocator)
        // takeUnless turns an empty name into null. A name of "" and a missing productViewData
        // both end up using the STORE_LOCATOR_TITLE text.
        val title = productViewData?.name().takeUnless { it.isNullOrEmpty() }
        if (title != null) {
            binding.toolbarView.title = title
        } else {
            binding.toolbarView.setTitle(MessageResolver.resolve(ResourceKey.STORE_LOCATOR_TITLE))
        }
        setSupportActionBar(binding.toolbarView)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        onBackPressedDispatcher.addCallback(this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // This is a nullable cast: an empty container yields null, and null falls
                        // through to default back handling.
                        val current = supportFragmentManager.findFragmentById(ResourceIdBlockA.storeLocatorContainer) as BaseFragment?
                        if (current?.handleBack() == true) {
                            return
                        }
                        // The callback disables itself before re-dispatching, so the dispatcher
                        // skips it and runs the next handler (by default finishing the activity)
                        // instead of calling back into it in a loop.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                })
    }

    public override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        // Does not call super and adds no items, but returns true so the menu is still shown.
        return true
    }

    public override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        // Runs on every resume and does nothing when the container holds no fragment.
        supportFragmentManager.findFragmentById(ResourceIdBlockA.storeLocatorContainer)?.also { it.onHiddenChanged(false) }
    }

    // A restored state already holds the fragment, so it is only added on a fresh start.
    private fun addStoreFragment(bundle: Bundle?, activity: StoreLocatorStandaloneActivity, googleMapsEnabled: Boolean) {
        if (bundle != null) {
            return
        }
        // With googleMapsEnabled true the product view builder is used; with false the product
        // sheet builder is used. Both start visible.
        val fragment = if (googleMapsEnabled) {
            val builder = ProductViewFragmentBuilder().setInitiallyVisible(true)
            val productViewData = activity.productViewData
            if (productViewData != null) {
                builder.setProductViewData(productViewData)
            }
            builder.build()
        } else {
            val builder = ProductSheetBuilder().setInitiallyVisible(true)
            val productViewData = activity.productViewData
            if (productViewData != null) {
                builder.setProductViewData(productViewData)
            }
            builder.build()
        }
        // This uses replace rather than add, so a later emission from the feature check swaps out
        // the fragment instead of stacking a second one.
        activity.supportFragmentManager.beginTransaction().replace(ResourceIdBlockA.storeLocatorContainer, fragment, null).commit()
    }

    /**
     * Both overrides implement ProductDetailsHost by handing out parts of the bound layout: the
     * included toolbar binding here and the app bar below.
     */
    override fun getBinding(): ToolbarScrollBinding {
        return binding.toolbarInclude
    }

    override fun getSharedView(): View {
        return binding.appBar
    }
}
