/*
 * Hosts the offers screen as a Compose fragment: it draws `MyOffersView` from the Koin-provided
 * `ShopViewModel` and acts as the `ShopView`, turning each view-model callback into navigation.
 * Deep links go through a lazily built `DeepLinkHelper`, other screens open as activities via
 * intents, and fragments are either handed to `componentFactory` or added to the activity's
 * container. A private `hidden` flag tracks visibility, so the view model's `onDisappear` and
 * `startScope` run only when visibility really changes.
 */
package com.norvabex.android.myoffers

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.bridges.ViewDataMapper
import app.deeplink.DeeplinkResolver
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.imagemapping.ActivityIntents
import app.myoffers.MyOffersView
import app.myoffers3.OfferConditionsNavigationData
import app.myoffers3.ShopView
import app.myoffers3.ShopViewModel
import app.navigation.Screen
import app.navigation3.ItemDetailNavigationData
import app.resources4.AttrIds
import app.resources4.ResourceIdBlockA
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import deeplink.DeepLinkHelper
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import itemlist.BannerData
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyOffersFragment : ViewModelFragment<ShopViewModel, ShopView>(), ShopView, ToolbarRefreshable {

  /**
   * Koin's `viewModel()` delegate keeps this view model in the fragment's ViewModelStore, so it
   * survives configuration changes.
   */
  private val controllerLazy: Lazy<ShopViewModel> = viewModel()
  private val favoritesStoreLazy: Lazy<DeeplinkResolver> = inject()
  /**
   * Built on first access. Whatever that access returns, including null when no `baseActivity`
   * exists, is kept for the fragment's lifetime.
   */
  private val navigatorLazy: Lazy<DeepLinkHelper?> = lazy { createNavigator() }
  /**
   * Starting at true means the first `onHiddenChanged(false)` counts as a change and starts the
   * view-model scope.
   */
  private var hidden = true
  override val viewModel: ShopViewModel get() = controllerLazy.value

  override fun setupToolbar(toolbarView: ToolbarView) {
    bindToolbarTitle(toolbarView, viewModel.toolbarState)
    toolbarView.setShowLogo(false)
  }

  private fun createNavigator(): DeepLinkHelper? {
    // Gives null unless the fragment sits in a `baseActivity`. The helper shares the injected
    // resolver.
    return baseActivity?.let {
      DeepLinkHelper(it, it.createTracker(), deeplinkResolver = favoritesStore)
    }
  }

  private val navigator: DeepLinkHelper? get() = navigatorLazy.value
  private val favoritesStore: DeeplinkResolver get() = favoritesStoreLazy.value


  @Composable
  override fun Content(viewModel: ShopViewModel) {
    MyOffersView(viewModel)
  }

  override fun dismiss() {
    componentFactory?.openScreen(Screen.CREATE_ACCOUNT)
  }

  // Goes through the dispatcher, so a fragment stacked over this section is popped first.
  override fun close() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  override fun openDestination(navigationData: ItemDetailNavigationData) {
    // Both the selected item and its surrounding list are mapped to view data, so the detail
    // screen can page through the list.
    val productViewData = ViewDataMapper.toItem(navigationData.currentItem)
    val itemViewDataList = ViewDataMapper.toItemList(navigationData.itemList)

    ActivityIntents.openProductDetail(activity, productViewData, itemViewDataList)

  }

  override fun showBanner(url: String, bannerData: BannerData?) {
    // Tied to the view lifecycle, so deep-link handling is cancelled if the view is destroyed
    // first. A null navigator makes this a no-op.
    viewLifecycleOwner.lifecycleScope.launch {
      navigator?.handleDeepLink(url, bannerData)
    }
  }

  override fun openPage(navigationData: SearchResultsNavigationData) {
    val fragment = SearchResultsFragment.newInstance(navigationData)
    // Nothing opens when `componentFactory` is null.
    componentFactory?.onFragmentCreated(fragment)
  }

  override fun openCategory(navigationData: OfferConditionsNavigationData) {
    startActivity(OfferConditionsActivity.createIntent(requireContext(), navigationData))
  }

  override fun showCreateFavoriteList() {
    val fragment = CreateFavoriteListFragment.create()
    // The same enter and exit animations serve for push and pop. `add` keeps this fragment
    // underneath, and the back-stack entry lets Back remove the new one.
    val transaction = requireActivity().supportFragmentManager.beginTransaction()
        .setCustomAnimations(
          AttrIds.enterAnimation,
          AttrIds.exitAnimation,
          AttrIds.enterAnimation,
          AttrIds.exitAnimation
                            )
        .add(ResourceIdBlockA.fragmentContainer, fragment)
        .addToBackStack(null)
    transaction.commit()
  }

  override fun onRetry() {
    componentFactory?.openScreen(Screen.LOGIN)
  }

  override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
    // Does nothing if there is no base activity or auth manager. The product is converted before
    // launch.
    baseActivity?.authManager?.launchAddFavorite(234, ViewDataMapper.toProductItem(navigationData.product))
  }

  override fun onRefresh() {
    startActivity(
      RegistrationInspireActivity.createIntent(
        requireContext(),
        RegistrationInspireNavigationData(false, RegistrationInspireNavigationData.Destination.CLOSE)
                                              )
                 )
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Repeated calls with an unchanged value are ignored, so `onDisappear` or `startScope` never
    // run twice in a row. `startScope` gets the fragment's own lifecycle scope, not the view's.
    if (this.hidden != hidden) {
      this.hidden = hidden
      if (hidden) {
        viewModel.onDisappear()
      }
      else {
        viewModel.startScope(lifecycleScope)
      }
    }
  }

  override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
    startActivity(AddToFavoriteActivity.createIntent(navigationData, requireContext()))
  }

  companion object {
    fun createFragment() = MyOffersFragment()
  }
}
