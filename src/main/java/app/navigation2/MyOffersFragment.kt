/*
 * Shows the member's offers in a list backed by a view model that is looked up by key, so the same
 * instance is returned each time the view is rebuilt. The view model's offer fields arrive on the
 * main thread and go into the offers adapter, and the fragment, registered as the view model's
 * actions receiver, handles the callbacks that come back. Offer clicks are logged and then either
 * resolved as a deep link or opened as a detail screen with shared-element transitions. The
 * lateinit view model and adapter are set in onCreateViewSubscriptions, and the favorites and
 * deep-link helpers are set in onViewCreatedSubscriptions, so callbacks arriving before those run
 * would throw. Between start and stop the view model's refresh flag is on, and stopping also
 * cancels adapter work and queued handler messages.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.deeplink.DeeplinkResolver
import app.fragment.BaseFragment
import app.imagemapping.ActivityIntents
import app.injection7.FavoritesHelper
import app.injection8.LimitationChecker
import app.model4.Offer
import app.model4.ProductScreen
import app.model4.ProductViewData
import app.myoffers2.InspireActions
import app.myoffers2.MyOffersViewModelLegacy
import app.myoffers2.exclusiveOffers
import app.myoffers2.newPersonalizedOffers
import app.product.list.ProductListAdapter
import app.resources4.ResourceIds
import app.scope.ScopeContext
import app.task.MainThreadScheduler
import app.ui.binding2.ViewMyOffersBinding
import com.norvabex.android.Henson
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.myoffers.MyOffersAdapter
import com.norvabex.android.search.searchresults.SearchResultsFragment
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import deeplink.DeepLinkHelper
import home.StoreViewModelBase
import app.member.InspireSignupFlow
import app.member.NavigationSource
import inspire.signupFlowTag
import inspire.sourceTag
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import texts.TextKey
import viewmodel.ComponentViewModelFactory
import viewmodel.LifecycleViewModelHolder
import viewmodel.ViewModelHolder

open class MyOffersFragment :
    BaseFragment(),
    MyOffersAdapter.OfferClickListener,
    InspireActions {
    lateinit var analytics: LimitationChecker
    private lateinit var favoritesHelper: FavoritesHelper
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: ViewMyOffersBinding
    private lateinit var viewModel: MyOffersViewModelLegacy
    private lateinit var adapter: MyOffersAdapter
    /**
     * Both stores are resolved lazily by Koin on first access, not at construction.
     */
    private val offersStore: StoreViewModelBase by inject()
    private val sessionStore: DeeplinkResolver by inject()
    lateinit var deepLinkHelper: DeepLinkHelper

    /**
     * Registered during construction, as the Activity Result API requires registration before the
     * fragment reaches STARTED.
     */
    private val inspireLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRegistrationResult(it)
    }

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ): View {
        // Inflated without a parent and with attachToParent false; the returned root is attached
        // by the fragment framework.
        binding = DataBindingUtil.inflate(inflater, ResourceIds.fragment_my_offers, null, false)

        // The view model is stored under its class name and bound to this fragment's lifecycle
        val ownerLifecycle: Lifecycle? = lifecycle
        val viewModelProvider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(viewModelComponentFactory, MyOffersViewModelLegacy::class.java, ownerLifecycle),
        )
        // A fixed key makes the provider return the same holder on each view recreation, so the
        // view model survives view rebuilds.
        val key = MyOffersViewModelLegacy::class.java.canonicalName ?: ""
        // The holder type depends on the lifecycle: without one a plain holder is used; with one
        // the lifecycle-aware holder is bound to it before its view model is read.
        viewModel = if (ownerLifecycle == null) {
            viewModelProvider.get(key, ViewModelHolder::class.java).viewModel as MyOffersViewModelLegacy
        } else {
            val holder = viewModelProvider.get(key, LifecycleViewModelHolder::class.java)
            holder.bindLifecycle(ownerLifecycle)
            holder.viewModel as MyOffersViewModelLegacy
        }

        // Registered before the adapter and list are set up, so callbacks the view model sends
        // during setup reach this fragment.
        viewModel.setActions(this)
        binding.viewModel = viewModel
        // The adapter must exist before setupViews, which attaches it to the recycler view and
        // feeds it data.
        adapter = MyOffersAdapter(binding.root.context, this, binding.myOffersRecyclerView)
        setupViews(subscriptionManager)
        return binding.root
    }

    private fun setupOffersList(subscriptionManager: CompositeCancellable) {
        binding.myOffersRecyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.myOffersRecyclerView.adapter = adapter
        // Emissions for the two child sections are switched to the main thread because the adapter
        // updates views; the subscription belongs to subscriptionManager and ends when it is
        // cancelled.
        val dataSharedPublisher =
            viewModel.observeChildren(listOf(newPersonalizedOffers, exclusiveOffers))
        dataSharedPublisher
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<ScopeContext?>() {
                override fun onNext(offerFields: ScopeContext?) {
                    // Null emissions are dropped, so the adapter keeps the last non-null fields.
                    if (offerFields != null) {
                        adapter.submitOfferFields(offerFields)
                    }
                }
            })
    }

    /**
     * The secondary list gets its own product adapter in my-offers mode; no data is pushed into it
     * here.
     */
    private fun setupMyOffersAdapter() {
        binding.secondaryRecyclerView.layoutManager =
            LinearLayoutManager(binding.root.context)
        binding.secondaryRecyclerView.adapter =
            ProductListAdapter(
                binding.secondaryRecyclerView.context,
                ProductListAdapter.ListType.TYPE_MY_OFFERS,
            )
    }

    private fun setupViews(subscriptionManager: CompositeCancellable) {
        setupMyOffersAdapter()
        setupOffersList(subscriptionManager)
    }

    override fun onProductClick(product: ProductViewData) {
        // A product click is routed to favorites handling, which relies on favoritesHelper having
        // been created in onViewCreatedSubscriptions.
        favoritesHelper.onFavoriteClicked(product)
    }

    override fun onStartSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartSubscriptions(subscriptionManager)
        // Paired with onStop, which clears it, so the flag is true only while the fragment is
        // started.
        viewModel.shouldRefresh = true
    }

    override fun onViewCreatedSubscriptions(
        view: View,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)
        // Both helpers are recreated each time the view is created, and the favorites helper
        // becomes the auth manager's product-add listener.
        favoritesHelper = FavoritesHelper(baseActivity, baseActivity.authManager)
        deepLinkHelper = DeepLinkHelper(baseActivity, component, sessionStore)
        baseActivity.authManager.setProductAddListener(favoritesHelper)
    }

    override fun onRetry() {
        Henson.with(baseActivity).gotoRetryActivity().build()
            .also { startActivity(it) }
    }

    override fun onOfferClicked(
        offerViewData: Offer?,
        view: View,
        imageTransition: View?,
        textTransition: View?,
    ) {
        // Logging is skipped for a null offer, but navigation below still runs, so a null offer
        // opens the detail screen with null data.
        offerViewData?.let {
            eventLogger.logOfferClick(offerViewData, null)
        }
        val deepLink = offerViewData?.reference
        // An offer with a reference is treated as a deep link and handled in a coroutine tied to
        // the fragment's lifecycle; otherwise the detail activity opens with up to three shared
        // elements.
        if (deepLink == null) {
            val intent = Henson.with(baseActivity)
                .gotoOfferDetailActivity().offerViewData(offerViewData).build()
            // The names card, image and transition_text match shared views to the next screen; a
            // missing image or text view becomes a null pair.
            val cardTransition = Pair.create(view, "card")

            val imageTransition =
                when (imageTransition) {
                    null -> null
                    else -> Pair.create(imageTransition, "image")
                }

            val textTransition =
                when (textTransition) {
                    null -> null
                    else -> Pair.create(textTransition, "transition_text")
                }

            // Clearing the exit transition leaves only the shared-element animation when the
            // detail screen starts.
            baseActivity.window.exitTransition = null
            baseActivity.startActivity(
                intent,
                ActivityIntents.sceneTransitionOptions(baseActivity, cardTransition, imageTransition, textTransition),
            )
        } else {
            lifecycleScope.launch {
                deepLinkHelper.handleDeepLink(deepLink)
            }
        }
    }

    /**
     * The scroll ratio is logged with the offer, and the offer is opened even when it is null.
     */
    override fun onOfferScrolled(offerViewData: Offer?, scrolledNapRatio: Double?) {
        offerViewData?.let {
            eventLogger.logOfferClick(offerViewData, scrolledNapRatio)
        }
        ActivityIntents.openOffer(baseActivity, offerViewData)
    }

    open fun showMessage(title: String, message: String, dismissDuration: Long) {
        // The scroll view may be absent from the binding; when present it scrolls to the top
        // before the tooltip is shown.
        binding.scrollView?.scrollTo(0, 0)
        adapter.setTooltip(title, message, dismissDuration)
    }

    override fun onOfferDetailClicked(
        offerViewData: Offer?,
        view: View,
        imageTransition: View?,
        textTransition: View?,
    ) {
        offerViewData?.let {
            eventLogger.logOfferClick(offerViewData, null)
        }
        val intent = Henson.with(baseActivity)
            .gotoOfferDetailActivity().offerViewData(offerViewData).build()

        // Inside run the activity is the receiver, so window and startActivity refer to the
        // activity and not the fragment.
        baseActivity.run {
            val cardTransition = Pair.create(view, "card")

            val imageTransition =
                when (imageTransition) {
                    null -> null
                    else -> Pair.create(imageTransition, "image")
                }

            val textTransition =
                when (textTransition) {
                    null -> null
                    else -> Pair.create(textTransition, "transition_text")
                }

            window.exitTransition = null
            startActivity(
                intent,
                ActivityIntents.sceneTransitionOptions(this, cardTransition, imageTransition, textTransition),
            )
        }
    }

    override fun onRefresh() {
        startActivity(Henson.with(context).gotoRefreshActivity().build())
    }

    override fun openUrl(senderTitle: String) {
        // The event is always logged, even if the registration screen below is not launched.
        eventLogger.logEvent(
            signupFlowTag(InspireSignupFlow.SIGNUP_INSPIRE),
            sourceTag(NavigationSource.FROM_MY_OFFERS),
            0,
            senderTitle,
            null,
        )
        // Launches only while attached; with no context the click ends after logging.
        context?.let {
            inspireLauncher.launch(
                RegistrationInspireActivity.newIntent(
                    it,
                    RegistrationInspireNavigationData(),
                ),
            )
        }
    }

    override fun onBecameVisible() {
        super.onBecameVisible()
        viewModel.onActivate()
    }

    private fun onRegistrationResult(result: ActivityResult) {
        // Only RESULT_OK switches the component to the home section; a cancelled registration
        // leaves the screen unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            component.onTransactionCommitted(MainSection.SECTION_HOME)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model is reactivated for every request code before the result is passed on.
        viewModel.onActivate()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        viewModel.shouldRefresh = false
        // Cancels pending adapter work and removes every queued handler message, since a null
        // token clears all of them.
        adapter.cancelAll()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFragmentShown() {
        // The screen is tracked only when the no-offers section is hidden; while that section is
        // showing, nothing is recorded.
        if (!viewModel.noOffersSection.isHidden) return
        trackEvent(ProductScreen.MY_OFFERS)
    }

    override fun displayMessage(title: String?, message: String?, dismissDuration: Long?) {
        // The non-null assertions throw NullPointerException if any argument is null.
        showMessage(title!!, message!!, dismissDuration!!)
    }

    override fun onAllNapsClicked(view: View) {
        lifecycleScope.launch {
            // A null search state ends the coroutine before navigation or logging; otherwise the
            // results fragment is opened first and then logged and tracked.
            val searchState = offersStore.refreshState() ?: return@launch
            component.onFragmentCreated(SearchResultsFragment.newInstance(searchState))
            eventLogger.logAllNapsClick()
            trackEvent(ProductScreen.SEARCH_RESULTS_NAP)
        }
    }

    override fun setupToolbar(toolbar: ToolbarView) {
        toolbar.setShowLogo(true)
        toolbar.setTitle(TextKey.MY_OFFERS_TITLE)
    }
}
