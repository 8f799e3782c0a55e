/*
 * Runs the shopping cart screen: it gets a CheckoutPageComponent through a ViewModel holder,
 * registers itself as that component's view, and binds the toolbar title, cart items, adjustments
 * and error messages to properties the component emits, always observed on the main thread
 * scheduler. The component calls back through the CheckoutPageView methods to open product
 * details, registration, legal notes, checkout steps or a tooltip, and activity results from the
 * shared launcher are turned into setHidden calls. setLoading sets cartUpdatePending and starts
 * the panel animation, whose end listener clears the flag again. showTitleAndMessage polls that
 * flag, so the tooltip waits for any running cart animation.
 */
package com.norvabex.android.shoppingcart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.dralanor.coffeeshop.view.recyclerview.SpaceItemDecoration
import com.norvabex.android.Henson
import com.norvabex.android.checkout.CartItemAdapter
import com.norvabex.android.checkout.CheckoutNavigator
import com.norvabex.android.common.activity.MessageHelper
import com.norvabex.android.common.activity.SavedStateActivity
import com.norvabex.android.common.view.SaqNestedScrollView
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.productdetails.BaseProductDetailsActivity
import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodView
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import app.cart.ui.CartItemModel
import app.cart2.AdjustmentItemView
import app.cart2.AdjustmentSectionProperties
import app.cart2.CheckoutPageComponent
import app.cart2.CheckoutPageView
import app.cart2.CheckoutViewProperties
import app.dialog.BannerDescriptor
import app.imagemapping.ActivityIntents
import app.incentive.IncentiveData
import app.model4.ProductItem
import app.model4.ProductScreen
import app.navigation2.MainSection
import app.product.list.ProductListAdapter
import app.product2.TopPicksKey
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.resources4.ResourceIdsA
import app.task.MainThreadScheduler
import app.ui.binding2.ActivityShoppingCartBinding
import app.ui.list.ItemDiffCallback
import app.ui.list.LayoutMappedAdapter
import app.ui3.BalloonHelper
import app.util2.CollectionUtils
import checkout.NavigationRequest
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import injectors.ListDecorations
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import textview.TextModel
import viewmodel.LifecycleViewModelHolder
import viewmodel.ViewModelHolder
import viewmodel.ComponentViewModelFactory
import com.skydoves.balloon.BalloonAnimation

class ShoppingCartActivity : SavedStateActivity(), CheckoutPageView, CartItemAdapter.CartItemListener {
    private lateinit var productAdapter: CartItemAdapter
    private lateinit var errorMessagesAdapter: LayoutMappedAdapter<TextModel>
    private lateinit var viewModel: CheckoutPageComponent
    private lateinit var binding: ActivityShoppingCartBinding
    /**
     * Built at construction, unlike the lateinit adapters, and shared by every adjustment section:
     * each list a section emits replaces the whole content.
     */
    private var adjustmentsAdapter: LayoutMappedAdapter<AdjustmentItemView> = LayoutMappedAdapter(ResourceIds.itemAdjustment, ItemDiffCallback())

    /**
     * Kept so onDestroy can cancel a running panel animation; replaced by every call to
     * animateCartPanels.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * True from setLoading until the panel animation ends; showTitleAndMessage waits on it before
     * showing the tooltip.
     */
    private var cartUpdatePending = false

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; registration and product details both launch through it, so their
     * results share this callback.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when {
                // Any result other than RESULT_OK leaves the component untouched.
                result.resultCode != Activity.RESULT_OK -> Unit
                result.data == null -> viewModel.setHidden(false)
                else -> {
                    // A returned card number or an explicit refresh request forces a cart refresh
                    val currentRefreshKey = result.data!!.getStringExtra("CARD_NUMBER_EXTRA_DATA")
                    // Example: a blank card number with resultRefreshCart absent gives
                    // setHidden(false); a non-blank card number or resultRefreshCart=true gives
                    // setHidden(true).
                    if (currentRefreshKey.isNullOrBlank() && !result.data!!.getBooleanExtra("resultRefreshCart", false)) {
                        viewModel.setHidden(false)
                    } else {
                        viewModel.setHidden(true)
                    }
                }
            }
        }

    /**
     * Shows the component's error messages in itemList, which is only visible while there is at
     * least one message.
     */
    private fun setupErrorMessages(subscriptionManager: CompositeCancellable) {
        val errorsView = binding.itemList
        errorMessagesAdapter = LayoutMappedAdapter(ResourceIds.itemErrorMessage, ItemDiffCallback())
        val context = errorsView.context
        errorsView.layoutManager = LinearLayoutManager(context)
        errorsView.adapter = errorMessagesAdapter
        viewModel.observeValue(CheckoutViewProperties.errorMessages)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<List<TextModel>?>() {
                override fun onNext(data: List<TextModel>?) {
                    // A null emission changes nothing, so the last list and visibility stay; an
                    // empty list clears the adapter and hides the view.
                    data?.let { errorList ->
                        errorMessagesAdapter.submitList(errorList)
                        errorsView.visibility = if (errorList.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            })
        // Spacing between messages uses the same dimension resource as the bottom margin in
        // createScreenController.
        errorsView.addItemDecoration(SpaceItemDecoration(errorsView.resDimen(DrawableIds.drawableIdF)))
    }

    /**
     * resDimen's result is converted to a float because setCornerRadius takes a float radius.
     */
    private fun configureOrderButton() {
        binding.priceSummary.actionButton.setCornerRadius(resDimen(DrawableIds.drawableIdH).toFloat())
    }

    /**
     * Only the layout and adapter are set here; this method submits no items to the list.
     */
    private fun setupShoppingCartList() {
        val context = binding.secondaryList.context
        binding.secondaryList.layoutManager = LinearLayoutManager(context)
        binding.secondaryList.adapter = ProductListAdapter(context, ProductListAdapter.ViewType.TYPE_SHOPPING_CART)
    }

    /**
     * Cart items from the component fill footerList; null emissions are skipped and leave the
     * previous items in place.
     */
    private fun setupCartItems(subscriptionManager: CompositeCancellable) {
        productAdapter = CartItemAdapter(this,
            subscriptionManager,
            this,
            true)
        binding.footerList.run {
            // Clips the item rows to the list's outline, so they follow the shape of its
            // background.
            clipToOutline = true
            layoutManager = LinearLayoutManager(this@ShoppingCartActivity)
            adapter = productAdapter
        }
        viewModel.observeValue(CheckoutViewProperties.cartItems)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<List<CartItemModel>?>() {
                override fun onNext(data: List<CartItemModel>?) {
                    data?.let {
                        productAdapter.submitList(it)
                    }
                }
            })

        binding.footerList.addItemDecoration(ListDecorations.create(this))
    }

    /**
     * Shows the adjustments of whichever section the component emits last, inside the header card.
     */
    private fun setupAdjustments(subscriptionManager: CompositeCancellable) {
        binding.headerContent.recyclerView.adapter = adjustmentsAdapter
        binding.headerContent.container.clipToOutline = true
        viewModel.observeValue(CheckoutViewProperties.adjustments)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribeWithParent(subscriptionManager, this) { data, sectionSubscriptions, _ ->
                // Each emitted section opens a nested subscription to its own adjustment list. The
                // previous section's subscription is cancelled when the next section comes.
                data?.let {
                    it.observeValue(AdjustmentSectionProperties.adjustmentsList)
                        .observeOn(MainThreadScheduler.newInstance())
                        .subscribe(sectionSubscriptions, object : SimpleObserver<List<AdjustmentItemView>?>() {
                            override fun onNext(data: List<AdjustmentItemView>?) {
                                data?.let {
                                    adjustmentsAdapter.submitList(it)
                                }
                            }
                        })
                }
            }
        binding.headerContent.recyclerView.addItemDecoration(ListDecorations.create(this))
    }

    /**
     * Installs the toolbar as the action bar with an up button, and uses each non-null title
     * emission as the toolbar title; the subscription goes to the activity's own
     * subscriptionManager, not a parameter.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        ab?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        viewModel.observeValue(BannerDescriptor.TITLE)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<String?>() {
                override fun onNext(data: String?) {
                    data?.let { binding.toolbar.title = it }
                }
            })
    }

    /**
     * Blocks touches and picks the panel background at once, then posts the animation to
     * rootLayout so it starts in a later main-thread message, after the new background is set.
     */
    private fun onCartItemsChanged(isMoreThanOneItemInList: Boolean) {
        setupTouchBlocker()
        updatePanelBackground(isMoreThanOneItemInList)
        binding.rootLayout.post { animateCartPanels(this) }
    }

    /**
     * Example: true selects bgCartPanelMultipleItems and returns early; false falls through to
     * bgCartPanelSingleItem.
     */
    private fun updatePanelBackground(isMoreThanOneItemInList: Boolean) {
        binding.contentFrame.clipToOutline = true

        if (isMoreThanOneItemInList) {
            binding.contentFrame.background = resDrawable(ResourceIdsA.bgCartPanelMultipleItems)
            return
        }
        binding.contentFrame.background = resDrawable(ResourceIdsA.bgCartPanelSingleItem)
    }

    /**
     * The listener always returns true, so while loadingOverlay is visible it swallows every touch
     * and the cart beneath can't be used; the lint suppression is for never calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchBlocker() {
        binding.loadingOverlay.setOnTouchListener { view, event -> consumeTouchEvent(view, event) }
    }

    /**
     * A null incentive context is ignored; otherwise the inspire point details screen opens with
     * it.
     */
    override fun onSelected(inspirePointsDetailContext: IncentiveData?) {
        inspirePointsDetailContext ?: return
        val intent = Henson.with(this)
            .inspirePointDetails()
            .inspirePointsDetailContext(inspirePointsDetailContext)
            .build()
        ActivityIntents.start(this, intent)
    }

    /**
     * Leaves the cart through finishWithSection, aiming at the search section.
     */
    override fun reset() {
        finishWithSection(MainSection.SECTION_SEARCH)
    }

    /**
     * Order matters: the binding must exist and the component must be obtained and given this view
     * before any setup method, because they all read binding and viewModel.
     */
    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, ResourceIds.activityShoppingCart)
        val viewModelFactory = ComponentViewModelFactory(viewModelComponentFactory, CheckoutPageComponent::class.java, lifecycle, true)
        // This lifecycle is nullable: without one a plain ViewModelHolder is used, otherwise a
        // LifecycleViewModelHolder bound to it. Both holders are keyed by the component's class
        // name.
        if (lifecycle == null) {
            val factory = ViewModelProviders.of(this,
                viewModelFactory).get(CheckoutPageComponent::class.java.canonicalName ?: "", ViewModelHolder::class.java)
            viewModel = factory.viewModel as CheckoutPageComponent

        } else {
            val lifecycleAwareViewModelFactory = ViewModelProviders.of(this,
                viewModelFactory).get(CheckoutPageComponent::class.java.canonicalName ?: "", LifecycleViewModelHolder::class.java)
            lifecycle?.let { lifecycleAwareViewModelFactory.bindLifecycle(it) }
            viewModel = lifecycleAwareViewModelFactory.viewModel as CheckoutPageComponent
        }
        viewModel.setValue(this)
        binding.setModel(viewModel)
        setupToolbar()
        setupCartItems(subscriptionManager)
        setupAdjustments(subscriptionManager)
        setupShoppingCartList()
        setupErrorMessages(subscriptionManager)
        configureOrderButton()
    }

    /**
     * Returning true lets the options menu show, though nothing is inflated into it here.
     */
    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    /**
     * Every resume calls setHidden(false).
     */
    override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        viewModel.setHidden(false)
    }

    /**
     * Every start reports the CHECKOUT_CART screen through navigate.
     */
    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        navigate(ProductScreen.CHECKOUT_CART)
    }

    /**
     * The flag is set before the UI-thread hop, so a showTitleAndMessage that starts polling right
     * after already waits for this animation.
     */
    override fun setLoading(isMoreThanOneElementInCart: Boolean) {
        cartUpdatePending = true
        // The presenter calls back on its dispatch queue; the panels change on the UI thread.
        runOnUiThread { onCartItemsChanged(isMoreThanOneElementInCart) }
    }

    /**
     * Read by the polling loop in showTitleAndMessage.
     */
    fun isCartUpdatePending(): Boolean {
        return cartUpdatePending
    }

    /**
     * Always true for this screen.
     */
    override fun shouldBlockCartRedirect(): Boolean {
        return true
    }

    /**
     * Hands the request to CheckoutNavigator to open the matching checkout step.
     */
    override fun showMessage(context: NavigationRequest) {
        CheckoutNavigator.startCheckoutStep(this, context)
    }

    /**
     * Called with false from the panel animation's end listener.
     */
    fun setCartUpdatePending(cartUpdatePending: Boolean) {
        this.cartUpdatePending = cartUpdatePending
    }

    /**
     * Messages wrap their content and sit centred at the bottom of the parent, with the list
     * spacing dimension as their bottom margin.
     */
    override fun createScreenController(): MessageHelper? {
        return MessageHelper(this, false, false, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = resDimen(DrawableIds.drawableIdF)
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    /**
     * Tracks the inspire sign-up from the cart with count 0 and the title, or an empty string when
     * it is null, then opens registration set to close on success; its result goes to
     * activityResultLauncher.
     */
    override fun showMessage(senderTitle: String?) {
        navigationRouter.trackSearchSubmitted(InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(), NavigationSource.FROM_CART.sourceTag(), 0, senderTitle ?: "", null)
        val intent: Intent = RegistrationInspireActivity.createIntent(this, RegistrationInspireNavigationData(destinationOnSuccess = RegistrationInspireNavigationData.Destination.CLOSE))
        activityResultLauncher.launch(intent)
    }

    /**
     * Opens details for products[selectedIndex]; an index outside the list throws from get. A copy
     * of the whole list is cached in BaseProductDetailsActivity before launch, and the result
     * returns through activityResultLauncher.
     */
    override fun updateCartItems(products: List<ProductItem>, selectedIndex: Int, source: Any?) {
        val intent = Henson.with(this)
            .productDetails()
            .productDetailNavigationViewData(TopPicksKey(products.get(selectedIndex), false))
            .build()
        BaseProductDetailsActivity.setCachedProducts(CollectionUtils.copyToArrayList(products))
        activityResultLauncher.launch(intent)
    }

    /**
     * Opens the legal notes screen with the given url.
     */
    override fun showTitle(url: String) {
        val intent = Henson.with(this)
            .legalNotes()
            .url(url)
            .build()
        ActivityIntents.start(this, intent)
    }

    /**
     * Passes the SKU and the tapped view on to the component.
     */
    override fun onProductImageClick(sku: String, source: View) {
        viewModel.setValue(sku, source)
    }

    /**
     * Detaches this view from the component first. Cancelling a running AnimatorSet also calls
     * onAnimationEnd, which clears cartUpdatePending, before both panels are hidden.
     */
    override fun onDestroy() {
        viewModel.setValue(null)
        animatorSet?.cancel()
        binding.loadingOverlay.visibility = View.GONE
        binding.contentFrame.visibility = View.GONE
        super.onDestroy()
    }

    /**
     * The component takes the count first and the SKU second, the reverse of this callback.
     */
    override fun onQuantityChanged(sku: String, productCount: Int) {
        viewModel.showErrorMessage(productCount, sku)
    }

    /**
     * Runs in lifecycleScope, so the wait ends if the activity is destroyed. Polling every 200 ms,
     * then waiting 300 ms more, puts the tooltip 300 to about 500 ms after the animation ends, or
     * 300 ms after the call when no update is pending.
     */
    override fun showTitleAndMessage(title: String, message: String) {
        lifecycleScope.launch {
            // Wait for the cart panel animation to finish before showing the tooltip
            while (isCartUpdatePending()) {
                delay(200)
            }
            delay(300)
            val checkoutShippingMethodView = binding.summaryContent.expressOption

            fun clearViewFocus(checkoutShippingMethodView: CheckoutShippingMethodView) {
                checkoutShippingMethodView.clearFocus()
            }

            // The shipping option holds focus while the tooltip shows; dismissing the balloon
            // clears it again.
            checkoutShippingMethodView.requestFocus()
            val scrollView = binding.scrollContainer
            // Posted so the scroll and anchoring use the layout after the focus change.
            scrollView.post {
                fun scrollAndShowTooltip(scrollView: SaqNestedScrollView) {
                    // Scrolls down by a fixed 1000 pixels to bring the shipping option near view
                    // before anchoring.
                    scrollView.scrollBy(0, 1000)
                    val toolTip = BalloonHelper.createBalloon(title,
                        message,
                        this@ShoppingCartActivity) { val builder = this
                        builder.setBalloonAnimation(BalloonAnimation.NONE)
                        // The lifecycle owner ties the balloon to the activity, so the library
                        // dismisses it when the activity is destroyed.
                        builder.setLifecycleOwner(this@ShoppingCartActivity)
                        builder.setOnBalloonDismissListener {
                            clearViewFocus(checkoutShippingMethodView)
                        }
                    }
                    toolTip.showAlignBottom(checkoutShippingMethodView)
                }

                scrollAndShowTooltip(scrollView)
            }
        }
    }

    companion object {

        /**
         * Used by the animation end listener when it hides both panels.
         */
        private const val GONE_VISIBILITY = View.GONE

        /**
         * Lives in the companion, so it reaches the views through the activity it is given; both
         * panels are made visible before they fade in from alpha 0.
         */
        private fun animateCartPanels(activity: ShoppingCartActivity) {
            activity.binding.loadingOverlay.visibility = View.VISIBLE
            activity.binding.contentFrame.visibility = View.VISIBLE
            val fadeInOverlay = ObjectAnimator.ofFloat(activity.binding.loadingOverlay,
                View.ALPHA,
                0f,
                1f)
                .setDuration(500)

            val fadeInContentFrame = ObjectAnimator.ofFloat(activity.binding.contentFrame,
                View.ALPHA,
                0f,
                1f)
                .setDuration(500)

            // titleText slides left by the idS dimension after the fade-in, then translateIn
            // slides it back to 0.
            val translateOut = ObjectAnimator.ofFloat(activity.binding.titleText,
                "translationX",
                0f,
                -activity.resDimen(DrawableIds.idS).toFloat())
                .setDuration(750)
            translateOut.interpolator = AccelerateDecelerateInterpolator()
            translateOut.startDelay = 500

            val translateIn = ObjectAnimator.ofFloat(activity.binding.titleText,
                "translationX",
                -activity.resDimen(DrawableIds.idS).toFloat(),
                0f)
                .setDuration(750)
            translateIn.interpolator = AccelerateDecelerateInterpolator()
            translateIn.startDelay = 250

            val fadeOutOverlay = ObjectAnimator.ofFloat(activity.binding.loadingOverlay,
                View.ALPHA,
                1f,
                0f)
                .setDuration(250)
            fadeOutOverlay.startDelay = 500

            val fadeOutContentFrame = ObjectAnimator.ofFloat(activity.binding.contentFrame,
                View.ALPHA,
                1f,
                0f)
                .setDuration(250)
            fadeOutContentFrame.startDelay = 500

            // Timeline after the 500 ms set delay: fade-ins 0–500, translateOut 1000–1750,
            // translateIn 2000–2750, both fade-outs together 3250–3500, so the whole run ends
            // about 4000 ms after start().
            activity.animatorSet = AnimatorSet().also { animatorSet ->
                animatorSet.playTogether(fadeInOverlay, fadeInContentFrame)

                animatorSet.play(translateOut)
                    .after(fadeInContentFrame)
                animatorSet.play(translateIn)
                    .after(translateOut)
                animatorSet.play(fadeOutOverlay)
                    .after(translateIn)
                animatorSet.play(fadeOutContentFrame)
                    .after(translateIn)
                animatorSet.startDelay = 500
                // Runs on a normal end and also on cancel, hiding both panels and releasing
                // showTitleAndMessage's wait.
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        activity.binding.loadingOverlay.visibility = GONE_VISIBILITY
                        activity.binding.contentFrame.visibility = GONE_VISIBILITY
                        activity.setCartUpdatePending(false)
                    }
                })
                animatorSet.start()
            }
        }

        /**
         * Always true, so every touch given to it is consumed.
         */
        private fun consumeTouchEvent(view: View, event: MotionEvent): Boolean = true
    }
}
