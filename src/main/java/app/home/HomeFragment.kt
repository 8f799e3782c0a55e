/*
 * Hosts the home screen: a ViewModelFragment that renders app.home.view and implements
 * HomeNavigator itself, the navigator type the base class is parameterised with. Each navigator
 * method turns a request into one of these actions: an activity start, a fragment transaction, a
 * screen or section switch through componentFactory, or a deep-link call. Calls that go through
 * baseActivity or componentFactory do nothing when those are null. Calls using requireContext or
 * requireActivity throw when the fragment is detached. Hidden/shown changes start and stop the
 * view model's scope, deduplicated through wasHidden.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.bridges.ViewDataMapper
import app.deeplink.DeeplinkResolver
import app.fragment.RefreshListener
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.imagemapping.ActivityIntents
import app.injection4.NavigationHandler
import app.navigation.Screen
import app.navigation2.MainSection
import app.navigation3.ItemDetailNavigationData
import com.norvabex.android.R
import app.ui3.LoginInvitation
import com.dralanor.coffeeshop.util.IntentUtil
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.inspire.DalleLiaStandaloneActivity
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.search.recentlyviewed.RecentlyViewedProductsActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import deeplink.DeepLinkHelper
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import home.HomeNavigator
import home.HomeScreenViewModel
import itemlist.BannerData
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import product.topPick.GardaNiaContext
import search.categories.SearchSubCategoriesFragment
import search.navigation.SearchSubCategoriesNavigationData

class HomeFragment : ViewModelFragment<HomeScreenViewModel, HomeNavigator>(), KoinComponent, HomeNavigator,
	ToolbarRefreshable {

	/**
	 * Resolved through Koin's viewModel delegate and exposed to the base class by the viewModel
	 * override below.
	 */
	private val homeViewModel: HomeScreenViewModel by viewModel()
	/**
	 * Built lazily on first use. If baseActivity is null at that moment, the null is cached and
	 * every later openBanner does nothing.
	 */
	private val navigationHelper: DeepLinkHelper? by lazy { createNavigationHelper() }

	/**
	 * Holds the last seen hidden state, so a repeated onHiddenChanged with the same value neither
	 * stops nor restarts the scope twice. Starts true: the section's page is added hidden, so its
	 * first showing starts the scope.
	 */
	private var wasHidden: Boolean = true
	/**
	 * Passed to DeepLinkHelper as its deeplinkResolver.
	 */
	private val tracker: DeeplinkResolver by inject()

	private fun createNavigationHelper(): DeepLinkHelper? {
		return baseActivity?.let {
			// The helper gets its own tracker, created from the activity at build time.
			DeepLinkHelper(it, it.createTracker(), deeplinkResolver = tracker)
		}
	}

	@Composable override
	fun Content(viewModel: HomeScreenViewModel) = app.home.view(viewModel)

	override val viewModel: HomeScreenViewModel get() = homeViewModel

	override
	fun onToolbarRefresh(toolbarView: ToolbarView, refreshListener: RefreshListener?) {
		// The qualified super call selects ToolbarRefreshable's implementation of this method.
		super<ToolbarRefreshable>.onToolbarRefresh(toolbarView, refreshListener)
	}

	override fun openUrl(url: String) {
		baseActivity?.let {
			try {
				// Starts the intent built by IntentUtil.buildGooglePlayIntent. If no activity can
				// handle it, ActivityNotFoundException is swallowed and the call has no visible
				// effect.
				it.startActivity(IntentUtil.buildGooglePlayIntent(it))
			} catch (ignore: ActivityNotFoundException) {
			}
		}
	}

	override fun showErrorState() {
		componentFactory?.openScreen(Screen.MENU_PLUS)
	}

	override fun openCatalog() {
		val context = requireContext()
		startActivity(RecentlyViewedProductsActivity.createIntent(context))
	}

	override fun openSettings() {
		baseActivity?.authManager?.launchShowDalleLia(567)
	}

	override fun navigate(navigationData: ItemDetailNavigationData) {
		// Converts the navigation data's current item and list into the types
		// ActivityIntents.startItemDetail takes.
		val item = ViewDataMapper.toItem(navigationData.currentItem)
		val itemList = ViewDataMapper.toItemList(navigationData.itemList)

		ActivityIntents.startItemDetail(activity, item, itemList)
	}

	override fun navigateTo(navigationData: SearchSubCategoriesNavigationData) {
		baseActivity?.let { activity ->
			activity.runOnUiThread {
				showSearchSubCategory(activity, navigationData, this@HomeFragment)
			}
		}
	}

	override fun openLink(url: String) {
		ComponentFactory.createTrackingHelper().openUrl(requireActivity(), url)
	}

	override fun showProgress() {
		componentFactory?.openScreen(Screen.PURCHASE_PROFILE)
	}

	override fun openBanner(url: String, banner: BannerData?) {
		// Launched in the view lifecycle's scope, so the suspending deep-link handling is
		// cancelled when the view is destroyed. viewLifecycleOwner throws if there is no view.
		viewLifecycleOwner.lifecycleScope.launch {
			navigationHelper?.handleDeepLink(url, banner)
		}
	}

	override fun navigateBack() {
		componentFactory?.openScreen(Screen.MY_OFFERS)
	}

	// Goes through the dispatcher, so a fragment stacked over this section is popped first.
	override fun close() {
		requireActivity().onBackPressedDispatcher.onBackPressed()
	}

	override fun showCreateFavoriteList() {
		val createFavoriteListFragment = CreateFavoriteListFragment.create()
		val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
		// add keeps this fragment underneath rather than replacing it. addToBackStack(null) lets
		// back remove the new fragment, and the pop animations reuse the same enter/exit pair.
		fragmentTransaction
			.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
			.add(R.id.fragment_container, createFavoriteListFragment)
			.addToBackStack(null).commit()
	}

	override fun onLoginRequested() {
		componentFactory?.openScreen(Screen.LOGIN)
	}

	override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
		baseActivity?.let {
			val authManager: LoginInvitation? = it.authManager
			// When the activity has no authManager this call is skipped.
			authManager
				?.launchAddFavorite(234, ViewDataMapper.toProductItem(navigationData.product))
		}
	}

	override fun dismissSignupPrompt() {
		val registrationData = RegistrationInspireNavigationData(false, RegistrationInspireNavigationData.Destination.HOME)
		val context = requireContext()

		val intent = RegistrationInspireActivity.createIntent(context, registrationData)
		startActivity(intent)
	}

	override fun showSignupPrompt() {
		componentFactory?.onTransactionCommitted(MainSection.SECTION_STORE_LOCATOR)
	}

	companion object {
		fun newInstance(): HomeFragment {
			return HomeFragment()
		}

		private fun showSearchSubCategory(
			activity: BaseActivity,
			navigationData: SearchSubCategoriesNavigationData,
			fragment: HomeFragment
		) {
			// Switches to the search section first, then gives a new SearchSubCategoriesFragment
			// to a second tracker together with this fragment's view, which is null once the view
			// is gone.
			val tracker = activity.createTracker()
			tracker.onTransactionCommitted(MainSection.SECTION_SEARCH)

			activity.createTracker().onViewCreated(
				SearchSubCategoriesFragment.newInstance(navigationData),
				MainSection.SECTION_SEARCH,
				fragment.view
			)
		}
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// Only an actual change acts. For example, the first show (false after the initial true)
		// starts the scope, a repeated false is ignored, and a later true calls onDisappear.
		if (wasHidden != hidden) {
			wasHidden = hidden
			if (hidden) {
				viewModel.onDisappear()
			} else {
				// Uses the fragment's lifecycleScope, not the view's, so the scope survives view
				// recreation until the fragment itself is destroyed.
				viewModel.startScope(this.lifecycleScope)
			}
		}
	}

	override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
		val context = requireContext()
		val intent = AddToFavoriteActivity.createIntent(navigationData, context)
		startActivity(intent)
	}

	override fun openHelp() {
		componentFactory?.openScreen(Screen.FAVORITES)
	}

	override fun openStoreLocator() {
		componentFactory?.openScreen(Screen.PURCHASE_HISTORY)
	}

	override fun setupToolbar(toolbarView: ToolbarView) {
		toolbarView.setShowLogo(true)
		toolbarView.setTitle("")
	}

	override fun refreshHome() {
		val context: Context = requireContext()
		startActivity(DalleLiaStandaloneActivity.createIntent(context))
	}

	override fun openStore(storeId: String) {
		// Only the store id is set; the context's other two fields are null.
		val topPicksContext = GardaNiaContext(storeId, null, null)
		val intent = Henson.with(requireActivity())
			.gardaNia()
			.gardaNiaContext(topPicksContext)
			.build()

		// The intent is built with requireActivity, but it is started only when baseActivity is
		// non-null.
		baseActivity?.startActivity(intent)
	}

	override fun openProductSearch(navigationData: SearchResultsNavigationData) {
		// When hasDradaDorProduct() is true, NavigationHandler.create builds the fragment;
		// otherwise a SearchResultsFragment is used. Either one is handed to onFragmentCreated,
		// which is skipped when componentFactory is null.
		componentFactory?.onFragmentCreated(if (navigationData.hasDradaDorProduct()) NavigationHandler.create(navigationData) else SearchResultsFragment.newInstance(navigationData))
	}
}
