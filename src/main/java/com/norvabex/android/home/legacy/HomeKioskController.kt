/*
 * Abstract base for home-screen controllers. The constructor keeps the listener and the root's
 * context, makes a main-looper Handler, injects members and wires the two no-data buttons to the
 * listener. The open on...Changed and lifecycle hooks do nothing here; subclasses override them to
 * render state. Subclasses also supply the runnable and delay that the auto-hide helpers post and
 * cancel. Views are found lazily from the root, and clicks from the buttons and the banner pager
 * are forwarded to HomeKioskListener.
 */
package com.norvabex.android.home.legacy

import app.model4.PromotionViewData
import app.product.list.ProductAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.resources4.AppScope
import com.norvabex.android.R
import app.inspire2.InspireBannerController
import com.dralanor.coffeeshop.util.view.ViewHelper
import javax.inject.Inject
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import user.profile.MembershipStatus
import i18n.Translator
import app.account.ColorSelector
import app.model4.Banner
import app.model4.ProductInfo
import app.model4.OfferCatalog
import app.model4.OfferEntry
abstract class HomeKioskController protected constructor(
    root: View,
    homeKioskViewControllerListener: HomeKioskListener
) : HomeBannerPagerAdapter.OnItemClickListener {

    protected val listener: HomeKioskListener
    protected val context: Context
    private val handler: Handler
    /**
     * These lazy lookups run on first access, not during construction.
     */
    private val progressBar by lazy { root.findViewById<MaterialProgressBar>(R.id.progressBar) }
    protected val sectionView: View by lazy { root.findViewById<View>(R.id.homeContainer) }
    protected val bannerView: View by lazy { root.findViewById<View>(R.id.inspire_banner) }

    @Inject
    lateinit var stringSource: Translator

    init {
        this.listener = homeKioskViewControllerListener
        this.context = root.context
        // Bound to the main looper, so the hide runnable always runs on the UI thread.
        this.handler = Handler(Looper.getMainLooper())

        // After this, stringSource is available to subclasses.
        AppScope.get().injectMembers(this)

        // The ?. calls let layouts that lack these buttons still construct.
        val primaryButton = root.findViewById<View>(R.id.view_btn_ok_no_data)
        primaryButton?.setOnClickListener { this.onPrimaryClick(it) }

        val secondaryButton = root.findViewById<View>(R.id.view_btn_cancel_no_data)
        secondaryButton?.setOnClickListener { this.onSecondaryClick(it) }
    }

    open fun onOffersVisibilityChanged(show: Boolean) {

    }

    open fun onInspireBannerChanged(inspireBannerViewData: ProductInfo?) {

    }

    open fun onLoadingChanged(show: Boolean) {

    }

    open fun onOffersChanged(homeOffersViewData: OfferCatalog?, inspireMemberStatus: MembershipStatus?) {

    }

    open fun onStoreSectionVisibilityChanged(showStoreSection: Boolean) {

    }

    open fun onPromotionsChanged(promotionViewDatas: List<PromotionViewData>?, isShown: Boolean) {

    }

    open fun onStoreSectionChanged(homeStoreSectionViewData: Banner?) {

    }

    open fun onLifecycleStateChanged(lifecycleState: ColorSelector.ColorRole?) {

    }

    /**
     * Delay in milliseconds passed to postDelayed.
     */
    protected abstract fun getAutoHideDelay(): Long

    /**
     * Must return the same instance on every call: removeCallbacks matches the posted Runnable
     * object, so a new one each time would leave earlier hides pending.
     */
    protected abstract fun getHideRunnable(): Runnable

    fun setProgressVisible(show: Boolean) {
        ViewHelper.setVisibilityAnimated(progressBar, show)
    }

    fun setSectionVisible(show: Boolean) {
        ViewHelper.setVisibilityAnimated(sectionView, show)
    }

    open fun onStart() {

    }

    open fun onStop() {

    }

    open fun onRefresh() {

    }

    fun onReset() {

    }

    /**
     * Removing before posting leaves at most one hide pending, and each call restarts the
     * countdown. For example, with a 3000 ms delay, calls at 0 and 2000 ms hide at 5000 ms.
     */
    protected fun scheduleAutoHide() {
        handler.removeCallbacks(getHideRunnable())
        handler.postDelayed(getHideRunnable(), getAutoHideDelay())
    }

    fun setAutoHidden(hidden: Boolean) {
        // True cancels any pending hide; false starts a new countdown.
        if (hidden) {
            handler.removeCallbacks(getHideRunnable())
            return
        }
        scheduleAutoHide()
    }

    fun cancelAutoHide() {
        handler.removeCallbacks(getHideRunnable())
    }

    fun onSecondaryClick(view: View?) {
        listener.onSecondaryActionClicked()
    }

    fun onPrimaryClick(view: View?) {
        listener.onPrimaryActionClicked()
    }

    /**
     * A banner pager item click is reported as a promotion selection.
     */
    override fun onPromotionClicked(promotionViewData: PromotionViewData, view: View) {
        listener.onPromotionSelected(promotionViewData, view)
    }

    companion object {
        const val DEFAULT_ITEM_COUNT = 8
    }

    /**
     * One object receives category, product and banner events as well as these home actions.
     */
    interface HomeKioskListener :
        ProductPromotionCategory.Listener,
        ProductAdapter.ProductClickListener,
        InspireBannerController.BannerListener {

        fun onSecondaryActionClicked()

        fun onRetry()

        fun onOfferViewBound(view: View, homeOfferViewData: OfferEntry?)

        fun onBannerClosed()

        fun onPromotionsShown()

        fun onRefreshRequested()

        fun onPromotionSelected(promotionViewData: PromotionViewData, view: View)

        fun onPrimaryActionClicked()

        fun onStoreLocatorClicked()
    }
}
