/*
 * Hosts the user's own favorite lists and acts as their router: the Compose view shows the lists,
 * and taps come back here to stack fragments, show sheets and dialogs, or close. List details and
 * the create-list screen are added over contentViewId with a back stack entry. A back stack
 * listener, plus an explicit call after each add, keeps the list content hidden from accessibility
 * while anything is stacked on it. The options sheet wires rename, share, revoke and delete to
 * dialogs, with delete guarded by a yes/no confirmation. An intent from createIntentWithData opens
 * one list's detail straight away on first creation.
 */
package com.norvabex.android.favorite.lists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import app.resources4.AppScope
import com.norvabex.android.R
import app.fragment.PilotActivity
import favorite.create.CreateFavoriteListFragment
import favorite.detail.FavoriteListDetailResultsNavigationData
import evvenex.FavoriteListRouter
import evvenex.EvveNexViewModel
import javax.inject.Inject
import kotlinx.serialization.json.Json
import app.favorite.list.FavoriteProductListFragment
import app.favorites.di.EvveNexView
import favorite.options.sheet.FavoriteListOptionsSheetNavigationData
import favorite.options.FavoriteListOptionsSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.favorite.rename2.RenameFavoriteListDialogFragment
import app.di4.ResourceKey
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.di6.RevokeSharingFavoriteListDialogFragment
import app.di6.ShareFavoriteListDialogFragment
import i18n.Translator
import app.analytics3.CheckoutTracker
import app.injection8.LimitationChecker
import app.injection8.YesNoDialog

class EvveNexActivity : PilotActivity<EvveNexViewModel, FavoriteListRouter>(),
    KoinComponent,
    FavoriteListRouter {

    /**
     * Injected fields are filled through AppScope in onCreate, after super.onCreate, and must not
     * be read before that.
     */
    @Inject
    lateinit var eventTracker: CheckoutTracker

    @Inject
    lateinit var functionalityHelper: LimitationChecker

    @Inject
    lateinit var stringSource: Translator

    /**
     * Runs on every back stack change, not only when the stack empties; updateRootAccessibility
     * reads the entry count to decide what to do.
     */
    private val onBackStackEmpty: () -> Unit = {
        updateRootAccessibility()
    }

    /**
     * Kept in a field so onDestroy can remove the exact instance that onCreate registered.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { onBackStackEmpty() }

    /**
     * Cached first child of the content root. It is looked up lazily and cleared in onDestroy so
     * it does not outlive the views.
     */
    private var rootView: View? = null
    
    private val evveNexViewModel: EvveNexViewModel by viewModel()

    override fun getScreenViewModel(): EvveNexViewModel = evveNexViewModel
    
    @Composable
    override fun Content(viewModel: EvveNexViewModel) {
        EvveNexView(viewModel)
    }
    
    override fun navigateTo(navigationData: FavoriteListOptionsSheetNavigationData) {
        // The delete action is fetched from the view model for this list id when the sheet opens.
        // It only runs later, and only if the user confirms the delete dialog.
        val popupAction = evveNexViewModel.getListTapAction(navigationData.listId)
        FavoriteListOptionsSheetFragment
            .create(
                navigationData = navigationData,
                onRename = { renameData -> showRenameDialog(renameData) },
                onDelete = { showDeleteDialog(popupAction) },
                onShare = { shareData -> showShareDialog(shareData) },
                onRevoke = { revokeData -> showRevokeDialog(revokeData) }
            )
            .also { it.show(supportFragmentManager, it.tag) }
    }
    
    override fun openNavigation(navigationData: FavoriteListDetailResultsNavigationData) {
        val fragment = FavoriteProductListFragment.newInstance(navigationData)
        // Tagged with the list id. The back stack name is the class name of contentViewId's
        // runtime type, the same name goBack uses.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.transition_in,
                R.anim.transition_out,
                R.anim.transition_in,
                R.anim.transition_out
            )
            .add(contentViewId, fragment, navigationData.listId)
            .addToBackStack(contentViewId::class.java.name)
            .commit()
        // Runs the commit now so that backStackEntryCount already includes the new entry when
        // accessibility is updated. After a plain commit, the count would still be 0 for the first
        // detail, and the list would stay exposed to accessibility.
        supportFragmentManager.executePendingTransactions()
        updateRootAccessibility()
    }
    
    override fun goBack() {
        // When applyAccountLimitation returns true, no create-list screen is opened.
        if (functionalityHelper.applyAccountLimitation()) {
            return
        }

        val fragment = CreateFavoriteListFragment.create()
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.transition_in,
                R.anim.transition_out,
                R.anim.transition_in,
                R.anim.transition_out
            )
            .add(contentViewId, fragment)
            .addToBackStack(contentViewId::class.java.name)
            .commit()
        supportFragmentManager.executePendingTransactions()
        updateRootAccessibility()
    }
    
    override fun close() {
        // Goes through the dispatcher, so when the fragment back stack has an entry that entry is
        // popped first, instead of the activity finishing outright.
        onBackPressedDispatcher.onBackPressed()
    }
    
    private fun showShareDialog(navigationData: ShareFavoriteListDialogNavigationData) {
        ShareFavoriteListDialogFragment
            .newInstance(navigationData, evveNexViewModel)
            .also { it.show(supportFragmentManager, it.tag) }
    }
    
    private fun showRevokeDialog(navigationData: RevokeFavoriteListDialogNavigationData) {
        RevokeSharingFavoriteListDialogFragment
            .newInstance(navigationData, evveNexViewModel)
            .also { it.show(supportFragmentManager, it.tag) }
    }
    
    private fun showRenameDialog(navigationData: RenameFavoriteListDialogNavigationData) {
        RenameFavoriteListDialogFragment
            .newInstance(navigationData)
            .also { it.show(supportFragmentManager, it.tag) }
    }
    
    private fun showDeleteDialog(deleteAction: () -> Unit) {
        val title = stringSource.translate(ResourceKey.FAVORITE_LIST_ALERT_DELETE_TITLE)
        val message = stringSource.translate(ResourceKey.FAVORITE_LIST_ALERT_DELETE_MESSAGE)
        // Title and message come from the translator. Only the Yes button triggers the deletion
        // passed in from navigateTo.
        YesNoDialog(
            context = this,
            title = title,
            text = message,
            topImageResource = R.drawable.ic_delete,
            listener = DeleteConfirmCallback(deleteAction)
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppScope.get().injectMembers(this)
        // Registered after injection and before the possible openNavigation below, so the listener
        // is already in place for that first detail.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)

        // Runs only on first creation. After recreation savedInstanceState is non-null and the
        // fragment manager restores the detail itself, so opening it again would stack a second
        // copy.
        intent.getStringExtra("favorite_list_navigation_data")?.takeIf { savedInstanceState == null }?.let {
            val data = Json.decodeFromString(
                FavoriteListDetailResultsNavigationData.serializer(),
                it
            )
            openNavigation(data)
        }
    }

    override fun onDestroy() {
        // Unregisters the listener and drops the cached view so neither keeps a reference past
        // this activity.
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        rootView = null
        super.onDestroy()
    }

    // Hides the list content from accessibility while a fragment is stacked on top of it
    private fun updateRootAccessibility() {
        // findViewById can return null before content is set; then nothing is cached and the next
        // call tries again.
        rootView = rootView ?: (findViewById<ViewGroup>(android.R.id.content))?.getChildAt(0)
        // Example: with one detail stacked, backStackEntryCount is 1 and the list is hidden
        // together with its descendants. After Back pops that detail, the count is 0 and the flag
        // returns to auto.
        rootView?.importantForAccessibility = if (supportFragmentManager.backStackEntryCount > 0) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    fun finishWithResult() {
        // Sets result code 654 before finishing, the same code the shared list screen returns from
        // its copy and refresh paths.
        setResult(654)
        finish()
    }

    companion object {
        fun createIntent(
            context: Context
        ): Intent {
            return Intent(context, EvveNexActivity::class.java)
        }

        fun createIntentWithData(
            context: Context,
            navigationData: FavoriteListDetailResultsNavigationData
        ): Intent {
            // The data travels as a JSON string under the extra key that onCreate reads back with
            // the same serializer. An intent from createIntent, without this extra, opens only the
            // lists.
            return Intent(context, EvveNexActivity::class.java).apply {
                putExtra(
                    "favorite_list_navigation_data",
                    Json.encodeToString(FavoriteListDetailResultsNavigationData.serializer(), navigationData)
                )
            }
        }
    }
}
