/*
 * Drives the legacy home banner section with a ViewPager of promotions, a page indicator and an
 * inspire banner. A single Runnable advances the pager and reschedules itself through the
 * inherited scheduleAutoHide, using the 3000 ms delay from getAutoHideDelay. Page selections
 * update the tracked position and send an analytics event. Auto-advance stops once the user drags
 * and resumes only after a foreground lifecycle change.
 */
package app.home

import app.model4.PromotionViewData
import app.analytics3.CheckoutTracker
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.account.ColorSelector
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.home.legacy.HomeBannerPagerAdapter
import com.norvabex.android.home.legacy.HomeKioskController
import app.ui.binding2.LoadingIndicatorBinding
import app.inspire2.InspireBannerController
import app.ui3.LoginInvitation
import app.di4.ResourceKey
import com.norvabex.android.R
import app.util2.CollectionUtils
import app.model4.ProductInfo
abstract class HomeGarraRixViewController(
    val binding: LoadingIndicatorBinding,
    homeViewControllerListener: HomeKioskController.HomeKioskListener,
    private val loginFlowController: LoginInvitation,
    private val analyticsService: CheckoutTracker
) : HomeKioskController(binding.root, homeViewControllerListener) {
    /**
     * Created in init from the inherited bannerView, and receives loading and inspire-banner
     * updates.
     */
    private val inspireBannerView: InspireBannerController
    private var autoScrollRunnable: Runnable? = null
    private var pagerAdapter: HomeBannerPagerAdapter? = null
    private var currentPosition = 0
    /**
     * Set on drag and cleared only on a foreground lifecycle change, so one swipe stops
     * auto-advance until then.
     */
    private var isUserScrolling = false

    init {
        inspireBannerView = InspireBannerController(
            bannerView,
            homeViewControllerListener
        )

        // Set up the pager
        setUpPager()
        binding.contentLayout.promotionsPager.headerBinding.root.setOnClickListener { view -> onBannerClicked(view) }
        // Assigned after setUpPager, so getHideRunnable must not be reached before init finishes
        // or its non-null assertion throws.
        autoScrollRunnable = Runnable {
            val pagerAdapter = pagerAdapter
            // With one or zero pages, or after a drag, it neither moves nor reschedules, which
            // ends the cycle.
            if (pagerAdapter != null && !isUserScrolling && (pagerAdapter.count > 1)) {
                val previousPosition = currentPosition + 1
                // Wraps to the first page, e.g. with 3 items and currentPosition 2, 3 >= 3 gives
                // 0.
                val nextPosition = if (previousPosition >= pagerAdapter.count) 0 else previousPosition
                binding.contentLayout.promotionsPager.pager.setCurrentItem(nextPosition, true)
                scheduleAutoHide()
            }
        }
    }

    private fun setUpPager() {
        pagerAdapter = HomeBannerPagerAdapter(context, this)
        binding.contentLayout.promotionsPager.pager.adapter = pagerAdapter
        binding.contentLayout.promotionsPager.indicator.setViewPager(binding.contentLayout.promotionsPager.pager)
        // This listener keeps currentPosition in step with the pager, and the Runnable reads it to
        // find the next page.
        binding.contentLayout.promotionsPager.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val item = pagerAdapter?.getItem(position)
                if (item != null) {
                    analyticsService.trackOrderTracked(item)
                }
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true
                }
            }
        })
    }

    override fun onLoadingChanged(show: Boolean) {
        inspireBannerView.setLoadingVisible(show)
    }

    fun onBannerClicked(view: View) {
        listener.onPromotionsShown()
    }

    override fun getAutoHideDelay(): Long {
        return 3000
    }

    override fun getHideRunnable(): Runnable {
        // Hands the auto-advance Runnable to the base class as its hide action.
        return autoScrollRunnable!!
    }

    override fun onStart() {
        loginFlowController.launchLoginFor(0, ResourceKey.LOGIN_INVITATION_OPEN_PURCHASE_HISTORY)
    }

    override fun onStop() {
        loginFlowController.launchLoginFor(0, ResourceKey.LOGIN_INVITATION_OPEN_PURCHASE_PROFILE)
    }

    override fun onLifecycleStateChanged(lifecycleState: ColorSelector.ColorRole?) {
        super.onLifecycleStateChanged(lifecycleState)
        // The superclass runs first, then the drag flag is cleared so auto-advance can run again
        // on return to the foreground.
        if (lifecycleState == ColorSelector.ColorRole.foreground) {
            isUserScrolling = false
        }
    }

    override fun onInspireBannerChanged(inspireBannerViewData: ProductInfo?) {
        inspireBannerView.showBanner(inspireBannerViewData)
    }

    override fun onPromotionsChanged(
        promotionViewDatas: List<PromotionViewData>?,
        isShown: Boolean
    ) {
        if (CollectionUtils.isNotEmptyList(promotionViewDatas)) {
            setSectionVisible(false)
            // The index is saved before the adapter is reassigned, because reassigning it rebuilds
            // the pager; ViewPager clamps it if the new list is shorter.
            val lastPosition = binding.contentLayout.promotionsPager.pager.currentItem
            sectionView.visibility = View.GONE
            pagerAdapter?.setItems(promotionViewDatas)
            // Reassigning the adapter and rebinding the indicator make both pick up the new item
            // count.
            binding.contentLayout.promotionsPager.pager.adapter = pagerAdapter
            binding.contentLayout.promotionsPager.indicator.setViewPager(binding.contentLayout.promotionsPager.pager)
            binding.contentLayout.promotionsPager.pager.currentItem = lastPosition
            // Auto-advance is only scheduled when the caller reports the section as shown.
            if (isShown) {
                scheduleAutoHide()
            }

            // The event uses currentPosition from the last page selection, not lastPosition.
            val item = pagerAdapter?.getItem(currentPosition)
            if (item != null) {
                analyticsService.trackOrderTracked(item)
            }

        } else {
            // A null or empty list leaves the pager alone and passes sectionView to
            // setVisibilityAnimated with true.
            ViewHelper.setVisibilityAnimated(sectionView, true)
        }
    }

    companion object
}
