/*
 * Sets up two product grids on a home screen and fills them from an offers catalog. It sizes the
 * offers container to a fraction of screen width and keeps the list container's height at half the
 * pager's width through a global layout listener. onOffersChanged puts member offers in the second
 * category and products in the first, weighting each list by its item count.
 * onOffersVisibilityChanged switches both lists to loading placeholders. onRefresh removes the
 * layout listener, so height tracking stops after it.
 */
package com.norvabex.android.home.legacy

import app.analytics3.CheckoutTracker
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.ui.binding2.LoadingIndicatorBinding
import app.home.HomeGarraRixViewController
import app.ui3.LoginInvitation
import user.profile.MembershipStatus
import app.model4.Offer
import app.model4.OfferCatalog
import app.product.list.ProductAdapter
import com.norvabex.android.R
import kotlin.math.max

class LegacyHomeOffersController(
    binding: LoadingIndicatorBinding,
    homeViewControllerListener: HomeKioskController.HomeKioskListener,
    loginFlowController: LoginInvitation,
    analyticsService: CheckoutTracker
) :
    HomeGarraRixViewController(
        binding,
        homeViewControllerListener,
        loginFlowController,
        analyticsService
    ) {
    /**
     * Property initializers and init blocks run in source order, so these lazies must stay above
     * init, which reads widthRatio; resources are read only on first access.
     */
    private val spanCountLazy = lazy { readSpanCount(binding) }
    private val widthRatioLazy = lazy { readWidthRatio(binding) }

    /**
     * Each adapter stays null when its category view is absent from the layout. The member adapter
     * gets offers and the offers adapter gets products.
     */
    private val memberAdapter: ProductAdapter?
    private val offersAdapter: ProductAdapter?

    private val layoutListener: OnGlobalLayoutListener

    // Used to verify that we don't call ViewHelper.setViewHeight for no reason
    private var lastListHeight = 0

    init {
        val screenWidth = DimenUtils.getScreenWidth(context)
        // With a 1080 px screen and a widthRatio resource of 60, the ratio is 0.6 and the
        // container is 648 px wide.
        val offersWidth = (screenWidth * widthRatio).toInt()
        ViewHelper.setViewWidth(binding.contentLayout.offersContainer, offersWidth)

        // The controller is passed in so updateListHeight can record lastListHeight on it.
        layoutListener = OnGlobalLayoutListener { updateListHeight(binding, this) }
        val viewTreeObserver = binding.contentLayout.listContainer?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        memberAdapter =
            binding.contentLayout.promotionCategories?.secondCategory?.let(::createAdapter)?.also {
                binding.contentLayout.promotionCategories.secondCategory.setAdapter(it)
            }
        offersAdapter =
            binding.contentLayout.promotionCategories?.firstCategory?.let(::createAdapter)?.also {
                binding.contentLayout.promotionCategories.firstCategory.setAdapter(it)
            }

        binding.contentLayout.promotionCategories?.secondCategory?.setListener(
            homeViewControllerListener
        )
        binding.contentLayout.promotionCategories?.firstCategory?.setListener(
            homeViewControllerListener
        )
    }

    /**
     * Builds a grid-only adapter that shows codes and details but hides sections and ratings, for
     * the category's recycler view.
     */
    private fun createAdapter(productPromotionCategory: ProductPromotionCategory): ProductAdapter {
        return ProductAdapter.Builder(
            productPromotionCategory.rvProductPromotionList,
            listener
        )
            .setGridLayout(true)
            .setListLayout(false)
            .setShowSection(false)
            .setShowRatings(false)
            .setShowSaqCode(true)
            .setShowDetails(true)
            .build()
    }

    private val widthRatio: Float
        get() = widthRatioLazy.value
    private val spanCount: Int
        get() = spanCountLazy.value

    private fun readWidthRatio(binding: LoadingIndicatorBinding): Float {
        // The resource holds a percentage, so 60 becomes 0.6.
        return binding.root.resources.getInteger(R.integer.widthRatio).toFloat() / 100
    }

    private fun readSpanCount(binding: LoadingIndicatorBinding): Int {
        return binding.root.resources.getInteger(R.integer.spanCount)
    }

    override fun onRefresh() {
        super.onRefresh()
        val viewTreeObserver = binding.contentLayout.listContainer?.viewTreeObserver
        // Stops later layout callbacks, so the list height no longer follows the pager width.
        viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onOffersChanged(
        homeOffersViewData: OfferCatalog?,
        inspireMemberStatus: MembershipStatus?
    ) {
        val offers = ArrayList<Offer>()
        // A null status passes this check, so offers are still shown when the status is unknown
        // and data exists.
        if (inspireMemberStatus !== MembershipStatus.DESACTIVE && inspireMemberStatus !== MembershipStatus.FERME) {
            if (homeOffersViewData != null) {
                val exclusiveOffers = homeOffersViewData.getOffers(spanCount)
                offers.addAll(exclusiveOffers)
            }
        }
        // When the catalog is null, the first category's weight, span, visibility and items stay
        // as they were.
        val products = homeOffersViewData?.getProducts(spanCount)
        if (products != null) {
            // Weights equal the item counts, so 2 offers and 4 products give weights 2 and 4.
            ViewHelper.setViewWeight(
                binding.contentLayout.promotionCategories?.secondCategory,
                offers.size.toFloat()
            )
            ViewHelper.setViewWeight(
                binding.contentLayout.promotionCategories?.firstCategory,
                products.size.toFloat()
            )
            // The span count stays at least 1 even when a list is empty.
            binding.contentLayout.promotionCategories?.secondCategory?.setSpanCount(max(1, offers.size))
            binding.contentLayout.promotionCategories?.firstCategory?.setSpanCount(max(1, products.size))

            binding.contentLayout.promotionCategories?.firstCategory?.visibility =
                if (products.size > 0) View.VISIBLE else View.GONE

            offersAdapter?.updateItems(products, true)
        }
        // This runs even without products, so an empty offers list always hides the second
        // category.
        binding.contentLayout.promotionCategories?.secondCategory?.visibility =
            if (offers.size > 0) View.VISIBLE else View.GONE
        memberAdapter?.updateItems(offers, true)

        // Clears the loading state that onOffersVisibilityChanged(true) set on both lists.
        onOffersVisibilityChanged(false)
    }

    override fun onOffersVisibilityChanged(show: Boolean) {
        if (show) {
            // Each category gets half of the available span count
            val requestedSpanCount = spanCount / 2
            binding.contentLayout.promotionCategories?.firstCategory?.setItemsPlaceholderCount(requestedSpanCount)
            binding.contentLayout.promotionCategories?.firstCategory?.setSpanCount(requestedSpanCount)
            binding.contentLayout.promotionCategories?.secondCategory?.setItemsPlaceholderCount(requestedSpanCount)
            binding.contentLayout.promotionCategories?.secondCategory?.setSpanCount(requestedSpanCount)
        }

        // Hiding does not restore span counts; onOffersChanged sets them from the real item
        // counts.
        binding.contentLayout.promotionCategories?.firstCategory?.setLoading(show)
        binding.contentLayout.promotionCategories?.secondCategory?.setLoading(show)
    }

    private fun updateListHeight(
        binding: LoadingIndicatorBinding,
        homeOffersController: LegacyHomeOffersController
    ) {
        // A pager measured 720 px wide gives a height of 360. A zero width means the pager has not
        // been measured yet, so nothing is applied.
        val height = (binding.contentLayout.promotionsPager.root.measuredWidth * 0.5f).toInt()
        if (height != 0 && height != homeOffersController.lastListHeight) {
            ViewHelper.setViewHeight(binding.contentLayout.listContainer, height)
            homeOffersController.lastListHeight = height
        }
    }
}
