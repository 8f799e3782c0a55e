package searchhome

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import app.navigation2.CardTransitionFragment
import app.navigation2.MainSection
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.catalogue
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import i18n.I18n
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import app.searchhistory.SearchHistoryUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.composeTexts
import testing.idleUntil

/** Job 19: a term searched from the search bar is stored and offered again when the bar is next focused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class SearchHistoryTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var catalogue: Catalogue

        @JvmStatic @BeforeClass
        fun start() {
            AppProcess.fresh()
            backend = Backend().apply { config(); catalogue = catalogue() }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchedTermIsOfferedAgain() {
        val i18n = GlobalContext.get().get<I18n>()
        catalogue.products += Catalogue.Product("111", "Merlot Rouge", 15.0, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS)),
            mapOf("visibility" to "Catalog, Search"))
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
        val page = activity.supportFragmentManager.findFragmentByTag(MainSection.SECTION_SEARCH.name) as CardTransitionFragment
        val root = activity.window.decorView
        val searchBar = { semanticsNodes(root).first { SemanticsActions.SetText in it.config } }
        idleUntil { semanticsNodes(root).any { SemanticsActions.SetText in it.config } }

        // Typed in the search bar and sent with the keyboard's search key: the results open.
        searchBar().config[SemanticsActions.SetText].action!!(AnnotatedString("merlot"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        searchBar().config[SemanticsActions.OnImeAction].action!!()
        idleUntil { page.topFragment is SearchResultsFragment }
        assertTrue(page.topFragment is SearchResultsFragment)
        // The results list keeps the term once its results are in.
        val searches = GlobalContext.get().get<SearchHistoryUseCase>()
        idleUntil { "merlot" in runBlocking { searches.history.first() } }

        // Back on the search home, the user empties the bar and focuses it: the term is offered
        // under the search history. Robolectric's window never takes focus, so the focus that the
        // bar's onFocusChanged would report is handed to its view model.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { page.topFragment is SearchHomeFragment }
        searchBar().config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        (page.topFragment as SearchHomeFragment).viewModel.keywordSearch.searchBar.setFocused(true)
        val history = i18n.translate(TranslationKey.SEARCH_HISTORY_TITLE)
        idleUntil { "merlot" in root.composeTexts() }
        val texts = root.composeTexts()
        assertTrue(texts.toString(), history in texts && "merlot" in texts)
        controller.pause().stop().destroy()
    }
}
