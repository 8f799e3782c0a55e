/*
 * Hosts a product list screen by inflating its layout through data binding, setting up the toolbar
 * and, on first creation only, adding a fragment built from the products list into the fragment
 * container. The products field is lateinit and must be assigned before onCreateWithSubscriptions
 * reads it; the extra injector assigns it from the "products" intent extra. When saved state
 * exists, no fragment is added.
 */
package com.norvabex.android.productlist

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import com.norvabex.android.R
import com.norvabex.android.common.activity.BaseActivity
import reactive3.CompositeCancellable as SubscriptionManager
import productfragment.ProductListFragment
import productfragment.ProductListFragmentFactory
import app.model.Product
import app.di4.ResourceKey as Strings
import app.ui.binding2.ProductListBinding

class ProductListActivity : com.norvabex.android.common.activity.BaseActivity(){

    private lateinit var binding: ProductListBinding

    lateinit var products : ArrayList<Product>

    private fun setupToolbar(){
        setSupportActionBar(binding.toolbar)
        binding.toolbar.showLogo = false
        binding.toolbar.title = Localizer.get(Strings.PRODUCT_LIST_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: SubscriptionManager) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_list)
        setupToolbar()
        // A non-null state means this is a recreation, so adding a fragment here would stack a
        // second copy on top of the one the fragment manager restores.
        if (savedInstanceState == null) {
            val factory = ProductListFragmentFactory(products)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, factory.create(), ProductListFragment::class.java.name)
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, subscriptionManager: SubscriptionManager): Boolean {
        return true
    }

    override fun onStartWithSubscriptions(subscriptionManager: SubscriptionManager) {
        super.onStartWithSubscriptions(subscriptionManager)
    }
}
