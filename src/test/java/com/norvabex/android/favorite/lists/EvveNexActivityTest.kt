package com.norvabex.android.favorite.lists

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.account.SessionService
import app.di4.ResourceKey
import app.di6.RevokeSharingFavoriteListDialogFragment
import app.di6.ShareFavoriteListDialogFragment
import app.favorite.list.FavoriteProductListFragment
import app.favorite.rename2.RenameFavoriteListDialogFragment
import app.favorites.CopySharedFavoritesContent
import app.model.MagentoProduct
import app.product2.TopPicksKey
import app.store.ProductViewDataImpl
import backend.Accounts
import backend.Backend
import backend.Catalogue
import backend.Products
import backend.Wishlists
import backend.account
import backend.catalogue
import backend.config
import backend.products
import backend.wishlists
import buttons.ButtonModel
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity
import com.norvabex.android.favorite.list.SharedFavoriteListActivity
import com.norvabex.android.main.MainActivity
import com.norvabex.android.moreinfo.MoreInfoActivity
import com.norvabex.android.productdetails.ProductDetailsActivity
import evvenex.FavoriteListState
import favorite.AddToFavoriteContentState
import favorite.copy.CopySharedFavoritesFragment
import favorite.create.CreateFavoriteListFragment
import favorite.detail.FavoriteContent
import favorite.detail.ListItem
import favorite.options.FavoriteListOptionsSheetFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * A member opens the favourite lists from the More menu, creates a list, adds a product to
 * it from the product page, shares the list, renames it, stops sharing it, comments and rates the
 * product on the list's page and deletes the list, each step kept by the wish-list server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class EvveNexActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts()
        private val products = Products().apply {
            products += Products.Product("10327701", 10327701, "Rouge du serveur", 19.95)
        }
        private val wishlists = Wishlists(accounts, products)

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            accounts.add("client@example.com", "Secret123!")
            backend = Backend().apply {
                config(); account(accounts); products(products); wishlists(wishlists)
                // The list's page finds its products by sku in the catalogue.
                catalogue().products += Catalogue.Product("10327701", "Rouge du serveur", 19.95, listOf("Products"), mapOf("visibility" to "Catalog, Search"))
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The one fragment of type [T] on screen, once a frame has let it in. */
    private inline fun <reified T> FragmentActivity.shown(): T {
        idleUntil { supportFragmentManager.fragments.any { it is T } }
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun memberCreatesFillsSharesRenamesAndDeletesAList() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        // The start's guest token is kept first: answered after the login, it would replace the member's.
        idleUntil { session.token != null }
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        val context = RuntimeEnvironment.getApplication()
        val menu = Robolectric.buildActivity(MoreInfoActivity::class.java, Henson.with(context).moreInfo().build()).setup()
        val favourites = StringResolver.resolve(ResourceKey.MORE_INFO_FAVORITES)
        idleUntil { find(menu.get().window.decorView, favourites) != null }
        find(menu.get().window.decorView, favourites)!!.performClick()
        ShadowChoreographer.setPaused(true)
        val opened = shadowOf(menu.get()).nextStartedActivity
        val stopped = Robolectric.buildActivity(EvveNexActivity::class.java, opened).setup()
        val empty = stopped.get().getScreenViewModel().state

        // A new member has no list: the empty screen's button opens the form that creates one.
        idleUntil { empty.value is FavoriteListState.Empty }
        (empty.value as FavoriteListState.Empty).emptyViewModel.buttonText!!.action()
        shadowOf(Looper.getMainLooper()).idle()
        // Android stops a screen left in the background and builds it again from the state it
        // saved, the form with it.
        val saved = Bundle()
        stopped.pause().stop().saveInstanceState(saved).destroy()
        val screen = Robolectric.buildActivity(EvveNexActivity::class.java, opened).setup(saved)
        val activity = screen.get()
        val lists = activity.getScreenViewModel()
        val form = activity.shown<CreateFavoriteListFragment>().viewModel
        form.inputField.setText("Apéro")
        form.nameField.action()
        // The button is off while the list is made, so a second tap cannot make it twice.
        assertFalse(form.nameField.isEnabled.value)
        idleUntil { lists.state.value is FavoriteListState.Content }
        val created = (lists.state.value as FavoriteListState.Content).lists.single()
        assertEquals("Apéro", created.name)

        // The product page's favourite button opens the list picker; Done adds the product to the list switched on.
        val key = TopPicksKey(ProductViewDataImpl(MagentoProduct.builder().withSku("10327701").withName("Rouge").build()), false)
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            Henson.with(context).productDetails().productDetailNavigationViewData(key).build()).setup()
        idleUntil { find(page.get().window.decorView, "Rouge du serveur") != null }
        page.get().findViewById<View>(R.id.image_section_1).performClick()
        idleUntil { shadowOf(page.get()).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(AddToFavoriteActivity::class.java, shadowOf(page.get()).nextStartedActivity).setup()
        val choices = picker.get().getScreenViewModel()
        // The picker shows the product's picture, which the shop's media host serves.
        assertEquals("${backend.baseUrl}/media/catalog/product/10327701?width=500", choices.headerContent.image.data)
        idleUntil { choices.navigationEvents.value is AddToFavoriteContentState.Content }
        (choices.navigationEvents.value as AddToFavoriteContentState.Content).switches.single().switch.action(true)
        choices.errorText.action()
        idleUntil { (lists.state.value as FavoriteListState.Content).lists.single().itemsCountLabel != created.itemsCountLabel }
        assertEquals(listOf("10327701"), wishlists.lists.single().items.map { it.product.sku })

        // The row's options sheet shares the list: the share sheet carries the list's link.
        (lists.state.value as FavoriteListState.Content).lists.single().optionsButton!!.action()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteListOptionsSheetFragment>().single()
        sheet.getDialogViewModel().options[2].action() // rename, delete, share, stop sharing
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<ShareFavoriteListDialogFragment>().single().getDialogViewModel().primaryButton.action()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val code = wishlists.lists.single().sharingCode!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/wishlist/shared/index/code/$code"))
        idleUntil { (lists.state.value as FavoriteListState.Content).lists.single().sharedContent != null }
        assertEquals(created.id, (lists.state.value as FavoriteListState.Content).lists.single().id)

        // Each further step starts from a row's options sheet: rename, delete, share, stop sharing.
        fun rows() = (lists.state.value as FavoriteListState.Content).lists
        fun options(name: String): List<ButtonModel<*>> {
            rows().single { it.name == name }.optionsButton!!.action()
            return activity.shown<FavoriteListOptionsSheetFragment>().getDialogViewModel().options
        }
        options("Apéro")[0].action()
        val rename = activity.shown<RenameFavoriteListDialogFragment>().getDialogViewModel()
        rename.formState.setText("Apéro du vendredi")
        rename.nameField.action()
        idleUntil { rows().single().name == "Apéro du vendredi" }
        assertEquals("Apéro du vendredi", rows().single().name)
        assertEquals("Apéro du vendredi", wishlists.lists.single().name)

        // Stopping the share drops the list's code, so its link opens it no more.
        options("Apéro du vendredi")[3].action()
        activity.shown<RevokeSharingFavoriteListDialogFragment>().getDialogViewModel().primaryButton.action()
        idleUntil { rows().single().sharedContent == null }
        assertEquals(null, wishlists.lists.single().sharingCode)

        // On the list's page, the product's edit button opens its comment and rating; saved, the page shows them.
        rows().single().tapAction()
        val detail = activity.shown<FavoriteProductListFragment>().viewModel.items.single().contentFlow
        fun product() = (detail.value as? FavoriteContent.Content)?.itemContent?.filterIsInstance<ListItem.Favorite>()?.singleOrNull()
        idleUntil { product()?.editButton != null }
        product()!!.editButton!!.action()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val comment = Robolectric.buildActivity(EditFavoriteCommentActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        comment.get().getScreenViewModel().apply {
            ratingField.rating.value = 4
            commentField.textField.setText("Pour le fromage")
            saveButton.action()
        }
        idleUntil { product()?.editButton?.content?.value?.comment == "Pour le fromage" }
        assertEquals(4, product()!!.editButton!!.content.value.userRating)
        assertEquals("Pour le fromage" to 4, wishlists.lists.single().items.single().let { it.description to it.rating })
        activity.onBackPressedDispatcher.onBackPressed()

        // A list can be deleted while another is left: a second list is made, then the first deleted once confirmed.
        (lists.state.value as FavoriteListState.Content).createListButton.action()
        activity.shown<CreateFavoriteListFragment>().viewModel.apply {
            inputField.setText("Brunch")
            nameField.action()
        }
        idleUntil { rows().size == 2 }
        val delete = options("Apéro du vendredi")[1]
        idleUntil { delete.isEnabled.value }
        delete.action()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        (find(confirm, StringResolver.resolve(ResourceKey.COMMON_YES))!!.parent as ViewGroup).getChildAt(0).performClick()
        idleUntil { rows().size == 1 }
        assertEquals(listOf("Brunch"), rows().map { it.name })
        assertEquals(listOf("Brunch"), wishlists.lists.map { it.name })

        // Closed, so that their running animations leave the next test's frames alone.
        listOf(comment, picker, page, screen, menu).forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // Each test's application starts Koin again.
    @After
    fun stop() = stopKoin()

    @Test
    fun friendOpensASharedListsLinkAndSavesACopy() {
        val owner = accounts.add("owner@example.com", "Secret123!")
        val friend = accounts.add("friend@example.com", "Secret123!")
        val shared = wishlists.create(owner, "Vins d'été").apply { sharingCode = "a1b2c3d4" }
        wishlists.add(shared, "10327701")
        try {
            val session = app.di4.AppScope.get2().get(SessionService::class.java)
            idleUntil { session.token != null }
            session.searchItems("friend@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
            idleUntil { session.isLoggedIn }
            ShadowChoreographer.setPaused(true)
            // The link that sharing sends opens the shared list from the main screen.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.shopapp.example/fr/wishlist/shared/index/code/a1b2c3d4"))
            val main = Robolectric.buildActivity(MainActivity::class.java, link).setup()
            idleUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
            val screen = Robolectric.buildActivity(SharedFavoriteListActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
            screen.get().getScreenViewModel().messageFlow.value!!.action()
            val copy = screen.get().shown<CopySharedFavoritesFragment>().viewModel
            (copy.content.value as CopySharedFavoritesContent.Save).apply {
                nameInput.setText("Vins d'été d'Anne")
                saveButton.action()
            }
            idleUntil { copy.content.value is CopySharedFavoritesContent.Success }
            val saved = wishlists.of(friend).single()
            assertEquals("Vins d'été d'Anne" to listOf("10327701"), saved.name to saved.items.map { it.product.sku })
            listOf(screen, main).forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            // The other test finds the server with no list of anyone's.
            wishlists.lists.clear()
        }
    }
}
