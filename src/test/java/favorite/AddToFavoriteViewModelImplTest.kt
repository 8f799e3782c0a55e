/*
 * Runs AddToFavoriteViewModelImpl against fakes: a state flow serving two favourite lists, a
 * changes use case that records each list id and active flag it is asked to save, and a view whose
 * close sets a flag. The save helper builds the view model, checks the starting switches, lets
 * each test flip them, then runs errorText's action and waits up to five seconds for close. The
 * recorded lines then show which lists were saved. Main is an UnconfinedTestDispatcher, so the
 * view model's coroutines run inline with these calls.
 */
package favorite

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.catalog.ViewModelFactory
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.FavoriteListItemViewData
import app.favorite2.AddToFavoriteChangesState
import app.favorite2.AddToFavoriteChangesUseCase
import brarivex.EvveNexUseCase
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import result.Result
import search.viewdata.BonusPoints
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData

/** Adding a product to favourite lists and saving only what changed. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AddToFavoriteViewModelImplTest {
    /**
     * One line per saved change, in the form "<listId> <isActive>".
     */
    private val saved = mutableListOf<String>()
    /**
     * Set by the view's close; save() polls it.
     */
    private var closed = false

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /** "Apéro" (3) does not hold the product yet, "Cellier" (4) already does. */
    private val served = MutableStateFlow<Result<List<FavoriteListDetailViewData>, Throwable>>(
        Result.Success(
            listOf(
                FavoriteListDetailViewData(3, "Apéro", 0, null, emptyList()),
                FavoriteListDetailViewData(4, "Cellier", 1, null, listOf(FavoriteListItemViewData("Bon", 4, 9, "42", "sku1"))),
            )
        )
    )

    /** A sync sends the lists again, with "Brunch" (5) that the user has just created. */
    private val lists = object : EvveNexUseCase {
        // The same flow is returned on every call, so whatever sync writes into served reaches the
        // view model.
        override fun getEvveNex(isRefresh: Boolean) = served
        override suspend fun createFavoriteList(name: String): String? = error("unused")
        // Appends list 5 to whatever served holds; the cast expects a Success value.
        override suspend fun sync() {
            served.value = Result.Success((served.value as Result.Success).value + FavoriteListDetailViewData(5, "Brunch", 0, null, emptyList()))
        }
    }

    /**
     * Records the list and its flag from the state's current value.
     */
    private val changes = object : AddToFavoriteChangesUseCase {
        override suspend fun execute(state: AddToFavoriteChangesState, productViewData: ProductViewData) {
            saved += "${state.current.value.listId} ${state.current.value.isActive}"
        }
    }

    /**
     * Only close has an effect; the other view methods do nothing.
     */
    private val screen = object : AddToFavoriteView {
        override fun navigateToCreateFavoriteList() = Unit
        override suspend fun deliverResult() = Unit
        override fun dismissAction() = Unit
        override fun close() { closed = true }
    }

    /** The factory gives this screen only its offline banner. */
    private val factory = Proxy.newProxyInstance(ViewModelFactory::class.java.classLoader, arrayOf(ViewModelFactory::class.java)) { _, method, _ ->
        if (method.name == "noInternetViewModel") NoInternetViewModel(i18n, emptyFlow()) else error("unused: ${method.name}")
    } as ViewModelFactory

    /**
     * The product has id 42 and sku1, the same as the item already in Cellier, which starts
     * switched on.
     */
    private val product = ProductViewData(
        "42", "sku1", "Riesling", null, null, null, null, null, null, 10.0, null, null, null, null, null, null,
        emptyList(), null, null, null, ProductAnalyticsViewData(null, null, emptyList()), BonusPoints(5, 0, 0), null, true,
    )

    /**
     * toggle runs with the view model as its receiver, so a test can call its members such as
     * addToFavorite.
     */
    private fun save(toggle: suspend AddToFavoriteViewModelImpl.(List<FavoriteListSwitchContent>) -> Unit) = runBlocking {
        val viewModel = AddToFavoriteViewModelImpl(AddToFavoriteNavigationData(product, ""), lists, changes, i18n, factory)
        viewModel.navigationDelegate = screen
        // The cast fails the test if the state is not Content right after the delegate is set.
        val content = viewModel.navigationEvents.value as AddToFavoriteContentState.Content
        // Apéro starts off and Cellier on.
        assertEquals(listOf(false, true), content.switches.map { it.switch.isSelected.value })
        viewModel.toggle(content.switches)
        viewModel.errorText.action()
        // Polls every 10 ms; if close never comes, withTimeout throws after 5 s and the test
        // fails.
        withTimeout(5_000) { while (!closed) delay(10) }
    }

    /**
     * Main is replaced before each test and restored after it.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun onlyTheListsSwitchedOnOrOffAreSavedThenTheScreenCloses() {
        save { switches ->
            switches[0].switch.action(true)
            switches[1].switch.action(false)
        }
        // Both lists end different from how they started (3 off to on, 4 on to off), so both are
        // saved, in list order.
        assertEquals(listOf("3 true", "4 false"), saved)
    }

    @Test
    fun listsLeftAsTheyWereAreNotSaved() {
        // Apéro is set to false, the value it started with, so nothing is saved.
        save { switches -> switches[0].switch.action(false) }
        assertEquals(emptyList<String>(), saved)
    }

    @Test
    fun listsSentAgainBySyncAreSavedOnce() {
        save { switches ->
            switches[0].switch.action(true)
            // Back from creating a list, the lists come again and the screen shows them afresh.
            addToFavorite()
            // The switches are rebuilt from the flow, now with three lists, and Brunch is off.
            val shown = (navigationEvents.value as AddToFavoriteContentState.Content).switches
            assertEquals(listOf(false, true, false), shown.map { it.switch.isSelected.value })
            // Apéro is switched on a second time on the rebuilt switches, yet the expected result
            // below holds only one line for it.
            shown[0].switch.action(true)
        }
        assertEquals(listOf("3 true"), saved)
    }
}
