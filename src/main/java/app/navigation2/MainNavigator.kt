/*
 * Routes navigation requests from the main screen either to bottom-bar sections or to separate
 * activities, and checks the login state before account-only destinations. Section switches go
 * through fragmentContainer and are reported to uiNavigation. Activities that return a result are
 * started through launchers registered on mainActivity, and their callbacks may commit a section
 * change through the activity's tracker. Destinations for members check isLoggedIn first, then
 * read one profile response and open the screen only when that profile qualifies. The launchers
 * are registered during construction, so the navigator has to be built before mainActivity reaches
 * STARTED, as AndroidX requires.
 */
package app.navigation2

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.di4.ResourceKey
import app.imagemapping.ActivityIntents
import app.model4.AccountInfo
import app.model4.EmailCheckResponse
import app.model4.StoreViewData
import app.navigation.Screen
import app.ui2.Account
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import favorite.detail.SharedFavoriteListNavigationData
import com.norvabex.android.favorite.list.SharedFavoriteListActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.fentaVik.FentaVikActivity
import com.norvabex.android.main.MainActivity
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity
import searchhome.SearchHomeFragment
import storelocator2.ProductDetailsCallback
import reactive3.Observable

class MainNavigator(
        private val fragmentContainer: MainFragmentContainer,
        private val uiNavigation: HomeSectionListener,
        private val mainActivity: MainActivity,
        private val userAccountController: Account
) : FragmentNavigator(fragmentContainer, uiNavigation) {

    companion object {

        /**
         * Null data is dropped, so the callback is only called when there is a product to pass on.
         */
        private fun applyStoreViewData(storeViewData: StoreViewData?, callback: ProductDetailsCallback) {
            if (storeViewData != null) {
                callback.onProductLoaded(storeViewData)
            }
        }

        /**
         * The storeId is passed straight on as the store locator's title; no lookup is made here.
         */
        private fun applyStoreId(storeId: String, callback: ProductDetailsCallback) {
            callback.onTitleChanged(storeId)
        }

        /**
         * Returns true only for a successful response with non-null data whose account passes
         * isInspireMember(). A failed response, or a successful one with null data, yields false,
         * so a logged-in user who is not a member counts as not logged in.
         */
        private fun isLoggedInUser(response: EmailCheckResponse<AccountInfo>): Boolean {
            if (!response.isSuccessful) return false;

            val accountInfo = response.data ?: return false;

            return accountInfo.isInspireMember()
        }
    }


    /**
     * Each launcher is registered once, at construction, and routes its activity's result to the
     * handler in its lambda. Starting an activity through a launcher rather than startActivity is
     * what makes that handler run.
     */
    private val menuLauncher = mainActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        onMenuResult(result) }

    private val purchaseHistoryLauncher = mainActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        onPurchaseHistoryResult(result) }

    private val favoritesLauncher = mainActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        onFavoritesResult(result) }

    private val sharedFavoritesLauncher = mainActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        onWishlistResult(result) }

    /**
     * Read from authManager on each access, so every open* method sees the current login state
     * rather than a cached value.
     */
    private val isLoggedIn: Boolean
        get() = mainActivity.authManager.isLoggedIn()

    override fun onBack() {
        // The search back stack is popped first, so that the search section opens at its root
        // before its private-import banner click is sent to SearchHomeFragment.
        popSearchBackStack()
        fragmentContainer.navigateWithTransition(MainSection.SECTION_SEARCH, true)
        uiNavigation.onSectionSelected(MainSection.SECTION_SEARCH);
        (fragmentContainer.findPage(MainSection.SECTION_SEARCH).topFragment as? SearchHomeFragment)?.let { searchFragment ->
            searchFragment.viewModel.categoryHandler.bannerState.action.invoke()
        }
    }

    override fun openScreen(route: Screen) {
        // Only some routes check the login state: SETTINGS, MENU_PLUS and both INSPIRE_CARD routes
        // open directly. INSPIRE_CARD_SHOW builds the same screen as INSPIRE_CARD_MANAGE, but it
        // allows portrait and starts the screen through ActivityIntents.
        when (route) {
            Screen.MY_OFFERS -> openMyOffers()
            Screen.INSPIRE_TRANSACTIONS -> openFentaVik()
            Screen.CREATE_ACCOUNT -> openCreateAccount()
            Screen.LOGIN -> openLogin()
            Screen.PURCHASE_HISTORY -> openPurchaseHistory()
            Screen.PURCHASE_PROFILE -> openIxneLix()
            Screen.SETTINGS -> mainActivity.startActivity(Henson.with(mainActivity).settings().build())
            Screen.MENU_PLUS -> menuLauncher.launch(Henson.with(mainActivity).moreInfo().build())
            Screen.INSPIRE_CARD_MANAGE -> mainActivity.startActivity( Henson.with(mainActivity).dalleLia().build())
            Screen.INSPIRE_CARD_SHOW -> ActivityIntents.startActivity(mainActivity,  Henson.with(mainActivity).dalleLia().allowPortrait(true).build())
            Screen.FAVORITES -> openFavorites()
        }
    }

    override fun openUrl(storeId: String) {
        // Both this method and onKeyPressed switch to the store locator first, then hand its
        // fragment to the block.
        navigateToStoreLocator() { callback ->
            applyStoreId(storeId, callback)
        }
    }

    override fun openLink(url: String) {
        ComponentFactory.createTrackingHelper().openUrl(mainActivity, url);
    }

    override fun showMessage(wishlistCode: String) {
        // Started through sharedFavoritesLauncher, so the result goes to onWishlistResult.
        sharedFavoritesLauncher.launch(SharedFavoriteListActivity.createIntent(mainActivity, SharedFavoriteListNavigationData(wishlistCode)))
    }

    override fun onKeyPressed(storeViewData: StoreViewData?) {
        navigateToStoreLocator() { callback ->
            applyStoreViewData(storeViewData, callback)
        }
    }

    /**
     * The section is switched and shown before the page lookup, so that topFragment returns
     * the store locator's fragment. If the page is missing or that fragment is not a
     * ProductDetailsCallback, the action is skipped without error.
     */
    private fun navigateToStoreLocator(action: (ProductDetailsCallback) -> Unit) {
        fragmentContainer.navigateTo(MainSection.SECTION_STORE_LOCATOR)
        uiNavigation.onSectionSelected(MainSection.SECTION_STORE_LOCATOR)

        val pageFragment = fragmentContainer.findPage(MainSection.SECTION_STORE_LOCATOR)
        val storeLocatorFragment = pageFragment?.topFragment;
        storeLocatorFragment?.let {
            if (storeLocatorFragment is ProductDetailsCallback) {
                action(storeLocatorFragment)
            }
        }
    }

    private fun onMenuResult(result: ActivityResult) {
        // 654: the opened screen asks to switch to the search section
        if (result?.resultCode == 654) {
            // The section change is committed through the activity's tracker, not through this
            // navigator's own onTransactionCommitted. Any other result code, including a cancelled
            // activity, is ignored.
            mainActivity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        }
    }

    private fun openFavorites() {
        // When logged in, the launch is posted through ThreadUtil.runOnUiThread. Otherwise the
        // login flow starts with a favorites invitation key, and favorites are not opened here.
        if (isLoggedIn) {
            ThreadUtil.runOnUiThread {
                launchEvveNex()
            }
        } else {
            // 456: request code of the login flow
            mainActivity.authManager.launchLoginFor(456, ResourceKey.LOGIN_INVITATION_OPEN_FAVORITES)
        }
    }

    private fun launchEvveNex() {
        favoritesLauncher.launch(EvveNexActivity.createIntent(mainActivity))
    }

    private fun onFavoritesResult(result: ActivityResult) {
        // Handled the same way as in onMenuResult and onWishlistResult: only code 654 leads to the
        // search section.
        if (result?.resultCode == 654) {
            mainActivity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        }
    }

    private fun openCreateAccount() {
        // A user who is already logged in gets onTransactionCommitted with SECTION_HOME instead of
        // the sign-up screen.
        if (!isLoggedIn) {
            mainActivity.startActivity(Henson.with(mainActivity).createAccount().build())
        } else {
            onTransactionCommitted(MainSection.SECTION_HOME)
        }
    }

    private fun openFentaVik() {
        // isLoggedIn only shows that a session exists. The single profile taken from
        // observeLoggedIn decides access, so a logged-in non-member gets
        // onTransactionCommitted(SECTION_MY_OFFERS) instead of the screen.
        if (isLoggedIn) {
            mainActivity.subscribeAndDispose(observeLoggedIn().take(1)) { _, loggedIn ->
                onFentaVikAccess(loggedIn)
            }
        } else {
            // Every login prompt uses request code 456 and differs only in the ResourceKey passed.
            mainActivity.authManager.launchLoginFor(456, ResourceKey.LOGIN_INVITATION_OPEN_INSPIRE_TRANSACTIONS)
        }
    }

    private fun onFentaVikAccess(loggedIn: Boolean) {
        if (loggedIn) {
            mainActivity.startActivity(FentaVikActivity.createIntent(mainActivity))
        } else
            onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
    }

    private fun openLogin() {
        if (!isLoggedIn) {
            // Uses startActivityForResult with the same request code 456 as launchLoginFor, rather
            // than a registered launcher, so the result arrives through the activity's
            // onActivityResult.
            mainActivity.startActivityForResult(Henson.with(mainActivity).login().build(), 456)
        } else {
            onTransactionCommitted(MainSection.SECTION_HOME)
        }
    }

    private fun openMyOffers() {
        if (isLoggedIn) {
            // Unlike openFentaVik, no profile check is made here: any logged-in user gets
            // SECTION_MY_OFFERS.
            onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
        } else {
            mainActivity.authManager.launchLoginFor(456, ResourceKey.LOGIN_INVITATION_OPEN_MY_OFFERS)
        }
    }

    private fun openPurchaseHistory() {
        if (isLoggedIn) {
            // Started through purchaseHistoryLauncher, so the result reaches
            // onPurchaseHistoryResult.
            purchaseHistoryLauncher.launch(PurchaseHistoryActivity.createIntent(mainActivity))
        } else {
            mainActivity.authManager.launchLoginFor(456, ResourceKey.LOGIN_INVITATION_OPEN_PURCHASE_HISTORY)
        }
    }

    private fun openIxneLix() {
        if (isLoggedIn) {
            // Uses the same two-step check as openFentaVik: the session first, then one profile
            // emission.
            mainActivity.subscribeAndDispose(observeLoggedIn().take(1)) { _, loggedIn ->
                onIxneLixAccess(loggedIn)
            }
        } else {
            mainActivity.authManager.launchLoginFor(456, ResourceKey.LOGIN_INVITATION_OPEN_PURCHASE_PROFILE)
        }
    }

    private fun onIxneLixAccess(loggedIn: Boolean) {
        if (loggedIn) {
            mainActivity.startActivity(Henson.with(mainActivity).ixneLix().build())
        } else
            onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
    }

    private fun onPurchaseHistoryResult(result: ActivityResult) {
        // 1001: the purchase history asks to switch to the offers section
        if (result.resultCode == 1001) {
            // Only code 1001 is acted on; it commits SECTION_MY_OFFERS through the tracker, and
            // any other code is ignored.
            mainActivity.createTracker().onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
        }
    }

    private fun onWishlistResult(result: ActivityResult) {
        if (result?.resultCode == 654) {
            mainActivity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        }
    }

    private fun observeLoggedIn(): Observable<Boolean> {
        // Each profile response becomes one Boolean through isLoggedInUser. Callers apply take(1),
        // so only the first emission matters: for example, a failed first response means no access
        // even if a later response would succeed.
        return userAccountController.observeProfiles()
                .map(::isLoggedInUser)

    }
}
