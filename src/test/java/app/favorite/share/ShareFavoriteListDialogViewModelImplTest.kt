/*
 * Checks the share and revoke dialogs of a favourite list by recording, in calls, every server,
 * sync and dialog call in order. Sharing uses an existing link as it is; without one it asks for a
 * share code, refreshes the list and syncs before mailing, and without a code it shows an error.
 * Revoking refreshes and syncs on success, shows the thrown message on failure, and every expected
 * sequence ends with close. Each helper builds a new view model, sets the dialog object as both
 * delegates and presses the primary button.
 */
package app.favorite.share

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import brarivex.EvveNexUseCase
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import result.Result

/** Sharing a favourite list by email from its share dialog, and revoking that sharing. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ShareFavoriteListDialogViewModelImplTest {
    /**
     * Shared by every collaborator here, so the order of entries is the order of calls across
     * server, sync and dialog.
     */
    private val calls = mutableListOf<String>()

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        // Appends each argument as name=value, so a message built with arguments would show them;
        // the asserted error key has none.
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) =
            key.translationKey + arguments.joinToString { "${it.first}=${it.second}" }
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /** The server's share code for list 7, or none; revoking fails when told to. */
    private inner class Lists(private val shareCode: String?, private val revokeFails: Boolean = false) : WishlistApi by unused() {
        /**
         * Records the call before anything can throw, so a failed revoke still appears in calls.
         */
        override suspend fun revokeSharing(listId: String): Boolean {
            calls += "revoke $listId"
            // The message offline is what the failure test expects the dialog to show.
            if (revokeFails) throw IllegalStateException("offline")
            return true
        }
        /**
         * Records the request and returns the configured code, null included.
         */
        override suspend fun getListShareCode(listId: String): String? = shareCode.also { calls += "code $listId" }
        override suspend fun refreshFavoriteListDetail(listId: String, sort: String, sortOrder: String): Boolean =
            true.also { calls += "refresh $listId" }
    }

    /**
     * Only sync is expected; the other members throw.
     */
    private val sync = object : EvveNexUseCase {
        override fun getEvveNex(isRefresh: Boolean): Flow<Result<List<FavoriteListDetailViewData>, Throwable>> = error("unused")
        override suspend fun createFavoriteList(name: String): String? = error("unused")
        override suspend fun sync() { calls += "sync" }
    }

    /**
     * One object plays share dialog, revoke dialog and message listener, so all three kinds of
     * call land in one list.
     */
    private val dialog = object : ShareFavoriteListDialog, RevokeFavoriteListDialog, MessageListener {
        override fun shareByEmail(url: String, listId: String, listName: String, emailSubject: String, emailBody: String) {
            calls += "email $url $listId $listName"
        }
        override fun copyLink(url: String) { calls += "copy $url" }
        override fun close() { calls += "close" }
        override fun showMessage(message: String) { calls += "error $message" }
    }

    /**
     * List 7 is named Apéro; link is its existing share link, or null when the list is not yet
     * shared.
     */
    private fun share(link: String?, shareCode: String?) {
        val viewModel = ShareFavoriteListDialogViewModelImpl(
            ShareFavoriteListDialogNavigationData("7", "Apéro", link), Lists(shareCode), sync, unused(), i18n,
        )
        viewModel.navigationDelegate = dialog
        viewModel.errorNavigationDelegate = dialog
        viewModel.primaryButton.action()
    }

    private fun revoke(revokeFails: Boolean) {
        val viewModel = RevokeFavoriteListDialogViewModelImpl(
            RevokeFavoriteListDialogNavigationData("7"), Lists(null, revokeFails), sync, i18n,
        )
        viewModel.navigationDelegate = dialog
        viewModel.errorNavigationDelegate = dialog
        viewModel.primaryButton.action()
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aListAlreadySharedIsMailedWithItsLinkAndNothingIsAskedOfTheServer() {
        // A code is configured but never requested, since the expected calls hold no code entry.
        share(link = "https://share/abc", shareCode = "unused")
        assertEquals(listOf("email https://share/abc 7 Apéro", "close"), calls)
    }

    @Test
    fun aListNotYetSharedGetsACodeIsRefreshedAndSyncedThenMailed() {
        share(link = null, shareCode = "https://share/new")
        assertEquals(listOf("code 7", "refresh 7", "sync", "email https://share/new 7 Apéro", "close"), calls)
    }

    @Test
    fun withoutACodeTheErrorIsShownAndTheDialogStillCloses() {
        share(link = null, shareCode = null)
        // A missing code still refreshes and syncs before the error, and the dialog closes after
        // it.
        assertEquals(listOf("code 7", "refresh 7", "sync", "error share_favorite_list_error", "close"), calls)
    }

    @Test
    fun revokingStopsTheSharingKeepsTheListAndClosesTheDialog() {
        revoke(revokeFails = false)
        assertEquals(listOf("revoke 7", "refresh 7", "sync", "close"), calls)
    }

    @Test
    fun aFailedRevokeShowsItsErrorAndStillCloses() {
        revoke(revokeFails = true)
        // No refresh or sync follows a failed revoke.
        assertEquals(listOf("revoke 7", "error offline", "close"), calls)
    }

    /**
     * Any call to such a proxy throws with the method's name.
     */
    private companion object {
        /** A collaborator whose members these rules never reach. */
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("unused: ${method.name}")
            } as T
    }
}
