/*
 * Supplies default search-navigation actions for results fragments, each run against the host
 * activity and skipped when there is none. It opens the create-favorite-list fragment, the filters
 * and add-to-favorite activities, a login invitation and URLs. Its factory picks which results
 * fragment to build for the given navigation data.
 */
package app.injection4

import androidx.fragment.app.Fragment
import app.bridges.ViewDataMapper
import app.fragment.withNavigationData
import app.imagemapping.FeatureFlags
import com.norvabex.android.R
import app.ui3.LoginInvitation
import com.norvabex.android.ComponentFactory
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.search.filters.FiltersActivity
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import itemlist.SearchResultsNavigationData
import itemlist.SearchNavigationNode
import search.filter.ItemFiltersNavigationData

interface NavigationHandler : SearchNavigationNode {

    val hostActivity: BaseActivity?

    override fun showCreateFavoriteList() {
        hostActivity?.let { activity ->
            val fragment = CreateFavoriteListFragment.create()
            // commit throws IllegalStateException once the activity has saved its state, so the
            // catch drops this screen instead of crashing.
            try {
                // The four animations cover enter, exit and their pop counterparts, and the back
                // stack entry lets back remove the added fragment again.
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_enter, R.anim.fragment_exit)
                    .add(R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit()
            } catch (e: IllegalStateException) {
                // The transaction is skipped when it cannot be committed
            }
        }
    }

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {
        hostActivity?.run {
            startActivity(FiltersActivity.createIntent(navigationData, this))
        }
    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        // Returns without showing anything when there is no host activity; 234 is the request code
        // passed along with the product.
        LoginInvitation(hostActivity ?: return).run {
            launchAddFavorite(requestCode = 234, productViewData = ViewDataMapper.toProductItem(navigationData.product))
        }
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        hostActivity?.run {
            startActivity(AddToFavoriteActivity.createIntent(navigationData, this))
        }
    }

    override fun openUrl(url: String) {
        hostActivity?.let {
            ComponentFactory.createTrackingHelper().openUrl(activity = it, url = url)
        }
    }

    companion object {
        private const val ARG_IGNORE_TOOLBAR_SPACING: String = "ignoreToolbarSpacing"

        fun create(
            navigationData: SearchResultsNavigationData,
            ignoreToolbarSpacing: Boolean = false,
        ): Fragment {
            // When the flag check is true the kiosk fragment is built, otherwise the mobile one;
            // both get the same serialized navigation data and spacing flag, and the flag is
            // stored only if withNavigationData left arguments set.
            return if (FeatureFlags.isDisabledFlag()) {
                KioskProductSearchResultsFragment().withNavigationData(navigationData, SearchResultsNavigationData.serializer())
                    .also { it.arguments?.putBoolean(ARG_IGNORE_TOOLBAR_SPACING, ignoreToolbarSpacing) }
            } else {
                MobileQuaveDexResultsFragment().withNavigationData(navigationData, SearchResultsNavigationData.serializer())
                    .also { it.arguments?.putBoolean(ARG_IGNORE_TOOLBAR_SPACING, ignoreToolbarSpacing) }
            }
        }
    }
}
