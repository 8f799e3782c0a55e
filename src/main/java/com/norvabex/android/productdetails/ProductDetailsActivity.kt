/*
 * Shows product details as horizontally swiped pages in a ViewPager2 and implements the base
 * activity's paging hooks (scrolling, enabling paging, current position, end of list) on top of
 * the pager. setupAdapter installs the adapter and a page change callback that drives loading.
 * While scrolling, the callback keeps the pager controller's index current. When a page is
 * selected, it adjusts the shared-element transitions, tracks the page and loads that product.
 * Once scrolling settles, it fetches the summary and then the details for the item at the
 * controller's index.
 */
package com.norvabex.android.productdetails

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.norvabex.android.ComponentFactory
import app.ids2.LayoutIds as Layouts
import app.model4.ProductScreen as TrackingPage

class ProductDetailsActivity : BaseProductDetailsActivity() {

    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    /**
     * Lazy, so binding is read on first use and not while the activity object is being
     * constructed.
     */
    private val pager: ViewPager2 by lazy {
        binding.viewPager
    }

    override fun getRecyclerView(): View {
        return pager
    }

    override fun scrollToPosition(index: Int, smoothScroll: Boolean) =
        pager.setCurrentItem(index, smoothScroll)

    override fun setPagingEnabled(value: Boolean) = pager.setUserInputEnabled(value)

    override fun setupAdapter() {
        setPagerAdapter(pagerAdapter)
        // Keeps offscreenPageCount() pages created on each side of the current page.
        pager.offscreenPageLimit = offscreenPageCount()
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Starts at the launch index and is set to each newly selected position at the end of
            // onPageSelected, so it holds the previous selection whenever onPageSelected runs.
            private var initialProductPosition: Int = initialProductIndex()

            // The window's four shared-element transitions are captured once here so they can be
            // put back when the launch page is selected again.
            private val sharedElementReturnTransition =
                window.sharedElementReturnTransition
            private val sharedElementReenterTransition =
                window.sharedElementReenterTransition
            private val sharedElementExitTransition =
                window.sharedElementExitTransition
            private val sharedElementEnterTransition =
                window.sharedElementEnterTransition

            override fun onPageScrollStateChanged(state: Int) {
                // Fetching waits until scrolling is idle, so a fast swipe across several pages
                // does not start a fetch for each one.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val data = pagerData
                    // If the controller's index is past the loaded data, nothing is fetched.
                    if (data.size > pagerController.getCurrentIndex()) {
                        val currentProductData =
                            data[pagerController.getCurrentIndex()]
                        val productSummary = fetchProductSummary(currentProductData.item).to(
                            summaryTransformer()
                        )
                        // Details are fetched only after the summary stream emits, and the
                        // resulting subscription is handed to subscriptionManager.
                        productSummary.flatMap {
                            fetchProductDetails(currentProductData.item)
                        }.subscribe(
                            subscriptionManager
                        )
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Called repeatedly during a drag with the first visible page, so the controller
                // index follows the scroll before the idle state is reached.
                pagerController.setCurrentIndex(position)
            }

            override fun onPageSelected(newPosition: Int) {
                // Any pending request for the page being left is cancelled first.
                pendingRequest()?.cancel()
                // On the launch page the saved transitions and the overlay are restored; on any
                // other page they are cleared. For example, when launched at index 2, selecting 3
                // clears them and swiping back to 2 restores them.
                window.sharedElementReturnTransition = if (newPosition == initialProductIndex())
                    sharedElementReturnTransition else null
                window.sharedElementReenterTransition = if (newPosition == initialProductIndex())
                    sharedElementReenterTransition else null
                window.sharedElementEnterTransition =  if (newPosition == initialProductIndex())
                    sharedElementEnterTransition else null
                window.sharedElementExitTransition = if (newPosition == initialProductIndex())
                    sharedElementExitTransition else null
                window.sharedElementsUseOverlay = newPosition == initialProductIndex()
                navigateWithTag(TrackingPage.PRODUCT_DETAILS, currentProductCode())
                onProductPositionChanged(newPosition)
                updateSelection(newPosition)
                loadProductAt(newPosition)

                // A move counts as adjacent when it is within one of the previous selection, such
                // as 4 to 5 or 5 to 4; a jump from 4 to 7 through scrollToPosition does not.
                val diff = newPosition - initialProductPosition
                if (Math.abs(diff) <= 1) {
                    onAdjacentPageSelected(newPosition)
                }

                // The old position is saved before it is overwritten, so onProductSwitched
                // receives both the previous and the new index.
                val oldProductPosition = initialProductPosition
                initialProductPosition = newPosition
                onProductSwitched(oldProductPosition, newPosition)
            }
        }
        pager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun openUrl(url: String) {
        ComponentFactory.createTrackingHelper().openUrl(this, url)
    }

    override fun getCurrentProductPosition(): Int {
        return pager.currentItem
    }

    override fun getLayoutId(): Int {
        return Layouts.activityProductDetails
    }

    protected fun setPagerAdapter(adapter: ProductDetailsAdapter) {
        pager.adapter = adapter
    }

    override fun isProductListEnd(): Boolean {
        // True once the pager cannot scroll any further forward, meaning the last page is showing.
        return !pager.canScrollHorizontally(1)
    }
}
