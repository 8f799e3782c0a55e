/*
 * Product scanner screen that looks up each scanned code and opens its detail page. Scanning
 * pauses and a loading indicator shows while productController.loadCustomer runs, and
 * handleScanResult either opens product detail and closes or shows the error and restarts capture.
 * The screen also hosts a scan-history bottom sheet in a Compose view and serves as that sheet's
 * ScanHistoryNavigator. The view model's navigation requests therefore arrive at navigateTo,
 * showRequestDialog, startAddToFavorite, showCreateFavoriteList and close. The delegate is set in
 * onCreateWithSubscriptions before the sheet content is attached, so the sheet has a navigator
 * from its first composition.
 */
package com.norvabex.android.scan

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ids.MessageResolver
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.norvabex.android.common.activity.MessageHelper
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import app.ui.binding2.ScannerBinding
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import app.imagemapping.ActivityIntents
import javax.inject.Inject
import app.ui3.LoginInvitation
import app.bridges.ViewDataMapper
import app.model4.EmailCheckResponse
import app.model4.ProductViewData
import app.navigation3.ItemDetailNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import reactive3.CompositeCancellable
import app.ui2.OrderRepository
import app.resources4.AttrIds
import app.resources4.ColorIds
import app.resources4.ResourceIds
import app.resources4.ViewIds
import app.scanhistory.ScanHistoryBaseViewModel
import app.scanhistory.ScanHistoryNavigator
import app.scanhistory2.scanHistoryBottomSheetView
import app.di4.ResourceKey

class ScanProductActivity : BaseScanActivity(), ScanHistoryNavigator {

    /**
     * The base class exposes a general binding, and this screen's layout makes it a
     * ScannerBinding.
     */
    private val binding
        get() = (this as BaseScanActivity).binding as ScannerBinding

    val viewModel: ScanHistoryBaseViewModel by viewModel()

    @Inject
    lateinit var productController: OrderRepository

    override fun createScreenController(): MessageHelper {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // Keeps messages anchored at the bottom of the screen, raised 24 density pixels from the
        // edge and full width.
        params.bottomMargin = DimenUtils.getDensityPixels(this, 24)
        return MessageHelper(this, false, false, params, emptyList())
    }

    override fun onCodeScanned(scanCode: String) {
        // Capture pauses so no further code is scanned while this lookup is in flight.
        // handleScanResult resumes it on every branch that stays on this screen.
        captureManager.onPause()
        scanControls.setLoading(true)

        subscribeAndDispose(productController.loadCustomer(scanCode)) { _, result ->
            handleScanResult(result)
        }
    }

    override fun getStatusBarColorId(): Int = ColorIds.scan_accent

    override fun getToolbarTitle(): String = MessageResolver.get(ResourceKey.SCAN_TITLE)

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // Must come before setContent so navigation requests from the sheet reach this activity.
        viewModel.navigationDelegate = this
        binding.composeView.setContent {
            scanHistoryBottomSheetView(viewModel)
        }
    }

    override fun getLayoutId(): Int = com.norvabex.android.R.layout.activity_scan_product

    override fun close() {
        finish()
    }

    override fun navigateTo(navigationData: ItemDetailNavigationData) {
        ActivityIntents.startItemDetail(this, ViewDataMapper.toItem(
            itemViewData = navigationData.currentItem
        ), ViewDataMapper.toItemList(
            itemListViewData = navigationData.itemList))
    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        // Uses a fixed request code to launch the login invitation for adding the product to
        // favorites.
        LoginInvitation(this).launchAddFavorite(
            // request code
            234,
            ViewDataMapper.toProductItem(
                productViewData = navigationData.product))
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        startActivity(
            AddToFavoriteActivity.createIntent(
                navigationData = navigationData,
                context = this))
    }

    override fun showCreateFavoriteList() {
        val fragment = CreateFavoriteListFragment.create()
        // Added to the back stack so the back button pops the create-list fragment, with the same
        // enter and exit animations used for pop.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AttrIds.enterAnimation,
                AttrIds.exitAnimation,
                AttrIds.enterAnimation,
                AttrIds.exitAnimation)
            .replace(ViewIds.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Success with data opens product detail and finishes the screen. Success without data and
     * failure are both handled as errors. The loading indicator is cleared last on every path.
     */
    private fun handleScanResult(result: EmailCheckResponse<ProductViewData>) {
        if (result.isSuccessful) {
            val product = result.data

            if (product != null) {
                ActivityIntents.startProductDetail(this, product)
                finish()
            } else {
                setCurrentContent(result.error)
                // Decoding restarts before the camera resumes, which undoes the pause from
                // onCodeScanned so the user can scan again.
                captureManager.decode()
                captureManager.onResume()
            }

        } else {
            setCurrentContent(result.error)
            captureManager.decode()
            captureManager.onResume()
        }

        scanControls.setLoading(false)
    }
}
