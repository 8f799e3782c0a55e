/*
 * A full-screen product image viewer. After the base activity's setup, it sets the content view
 * through data binding and passes the binding, the image URL, itself as listener, the saved state
 * and sessionManager to a PhotoViewBinder that runs the screen.
 */
package com.norvabex.android.productdetails

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.norvabex.android.common.activity.BaseActivity
import app.ids2.LayoutIds as Layouts
import app.ui.binding2.PhotoViewerLayoutBinding as ProductImageActivityBinding
import reactive3.CompositeCancellable as SubscriptionManager

class ProductImageActivity : BaseActivity(), PhotoViewBinder.PhotoViewListener {

    /**
     * Set from the required "imageUrl" extra by ProductImageActivity$$ExtraInjector; reading it
     * before then throws.
     */
    lateinit var imageUrl: String
    private var presenter: PhotoViewBinder? = null

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: SubscriptionManager) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        val binding: ProductImageActivityBinding = DataBindingUtil.setContentView(this, Layouts.activityProductImage)

        presenter = PhotoViewBinder(binding, imageUrl, this, this, savedInstanceState, sessionManager)
    }

    override fun onClose() {
        // Closing goes through the back dispatcher, so any enabled back callbacks run before the
        // default back handling.
        onBackPressedDispatcher.onBackPressed()
    }
}
