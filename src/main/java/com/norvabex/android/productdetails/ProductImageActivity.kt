package com.norvabex.android.productdetails

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.norvabex.android.common.activity.BaseActivity
import app.ids2.LayoutIds as Layouts
import databinding.ProductImageActivityBinding
import reactive3.CompositeCancellable as SubscriptionManager

class ProductImageActivity : BaseActivity(), ProductImagePresenter.Callback {

    lateinit var imageUrl: String
    private var presenter: ProductImagePresenter? = null

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: SubscriptionManager) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        val binding: ProductImageActivityBinding = DataBindingUtil.setContentView(this, Layouts.activityProductImage)

        // imageUrl is lateinit and comes from the launching Intent's extras; it must already be
        // set here or the presenter cannot be built.
        presenter = ProductImagePresenter(binding, imageUrl, this, this, savedInstanceState, stringSource)
    }

    override fun onClose() {
        // Closing goes through the back dispatcher so any registered back callbacks run instead of
        // finishing directly.
        onBackPressedDispatcher.onBackPressed()
    }
}
