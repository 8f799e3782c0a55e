/*
 * Runs the recipe detail screen under Robolectric against a local backend that serves one recipe,
 * R100. openRecipeR100 builds the detail intent the way a list does: it starts the detail from a
 * throwaway activity and captures the recorded intent, so each test reaches the screen with its
 * list attached. The first test waits for the served ingredients, then checks the request path,
 * the list position and a formatted time. The second opens a pairing's results, saves and
 * recreates the screen, and checks where the restored results fragment sits. The backend is
 * started once per class and is stopped after Koin.
 */
package com.norvabex.android.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bridges.ViewDataMapper
import app.catalog.EmptyCatalogSearchFactory
import app.imagemapping.ActivityIntents
import backend.Backend
import backend.Recipes
import backend.catalogue
import backend.config
import backend.recipes
import com.norvabex.android.SAQApplication
import com.norvabex.android.search.searchresults.SearchResultsFragment
import com.norvabex.android.view.LocalWebView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import search.viewdata.ItemListViewData
import search.viewdata.RecipeViewData
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * A recipe picked from a list opens the recipe screen, which shows its ingredients and steps from the server, and
 * its place among the list's recipes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class RecipeDetailActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * The ingredients and steps are HTML lists, and the cooking time "90,5 min" uses a decimal
         * comma. The dish type is a pair of label and key, and its key "dessert" matches the one
         * the second test passes to onPairingSelected.
         */
        private val recipes = Recipes().apply {
            recipes += Recipes.Item("R100", "Tarte aux pommes", mapOf(
                "recipe_ingredients_text" to "<ul><li>6 pommes</li></ul>", "recipe_preparation_text" to "<ol><li>Cuire</li></ol>",
                "recipe_preparation_time" to "30 min", "recipe_cooking_time" to "90,5 min", "recipe_number_portions" to "8", "recipe_type_dishes" to ("Dessert" to "dessert")))
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            // start() returns the running Backend. It is kept in the field so that release can
            // stop it and the first test can read its served requests.
            backend = Backend().apply { config(); catalogue(); recipes(recipes) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    // Each test starts the program anew (its own scopes and Koin).
    @After
    fun stop() = AppProcess.fresh()

    /**
     * Collects the text of every LocalWebView in the tree, depth first. listOfNotNull drops a null
     * text, so a web view with nothing loaded adds no entry.
     */
    private fun webTexts(view: View): List<String> = when (view) {
        is LocalWebView -> listOfNotNull(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { webTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike the other test files' helpers, this one keeps blank strings. That is harmless here,
     * because every check only asks whether the list contains a string.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The intent a list of one recipe, R100, starts for its detail. */
    private fun openRecipeR100(): Intent {
        // Only the id, title and type are set; the other fields are null or empty, and the
        // screen's content comes from the server.
        val recipe = RecipeViewData("R100", "Tarte", null, emptyList(), "Dessert", emptyList())
        val list = ItemListViewData("recipes", 1, listOf(recipe), EmptyCatalogSearchFactory().emptyCatalog())
        // A bare Activity that only acts as the caller. Its shadow records the intent that
        // startItemDetail starts instead of launching anything.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityIntents.startItemDetail(from, ViewDataMapper.toItem(recipe), ViewDataMapper.toItemList(list))
        // nextStartedActivity removes the recorded intent. Each call to openRecipeR100 therefore
        // builds and returns a fresh intent.
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun showsTheRecipeFromTheServer() {
        val intent = openRecipeR100()
        assertEquals(RecipeDetailActivity::class.java.name, intent.component?.className)

        // Frame callbacks are held back from here on, before the screen exists, so the looper
        // idles without drawing animation frames.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup()
        val activity = screen.get()
        idleUntil { webTexts(activity.window.decorView).any { "6 pommes" in it } }
        assertTrue(webTexts(activity.window.decorView).any { "6 pommes" in it })
        // Checks that the detail was fetched from R100's own endpoint, not only taken from the
        // list's data.
        assertTrue(backend.served.any { it.endsWith("/V1/saq/recipes/R100") })
        // The first of the list's one recipe (the list counts 1, whatever its page size).
        assertTrue(texts(activity.window.decorView).toString(), "1 of 1" in texts(activity.window.decorView))
        // A time with a decimal comma shows in hours and minutes.
        idleUntil { "30 min" in texts(activity.window.decorView) }
        // The wait on "30 min" (the preparation time) ensures the timing fields are bound first. A
        // cooking time of 90,5 is read as 90.5 minutes, which is shown as "1 h 30 min". The
        // assertion message is the whole text list.
        assertTrue(texts(activity.window.decorView).toString(), "1 h 30 min" in texts(activity.window.decorView))
        // The extra second of looper time lets callbacks queued by the teardown run before the
        // next test's AppProcess.fresh.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aPairingsResultsStayShownWhenTheScreenIsRecreated() {
        val intent = openRecipeR100()
        ShadowChoreographer.setPaused(true)
        val first = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup()
        idleUntil { webTexts(first.get().window.decorView).any { "6 pommes" in it } }
        // A pairing opens its products on the recipe's stack; the screen is then recreated, as on a rotation.
        first.get().onPairingSelected(listOf("dessert"), "Desserts")
        // A local extension that finds the stack fragment by its tag; `!!` fails the test if the
        // screen has none.
        fun RecipeDetailActivity.stack() = supportFragmentManager.findFragmentByTag("recipe_detail_stack_fragment")!!
        // The pairing's results are added to the stack's children asynchronously, so state is only
        // saved once one of them exists.
        idleUntil { first.get().stack().childFragmentManager.fragments.any { it is SearchResultsFragment } }
        val state = Bundle()
        // saveInstanceState fills the bundle with the fragment state, including the results
        // fragment, before the activity is destroyed.
        first.pause().stop().saveInstanceState(state).destroy()
        val screen = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup(state)
        // Runs the pending fragment transactions of the restore before the stack is inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val stack = screen.get().stack()
        // single() also fails if the results fragment was restored twice or not at all.
        val results = stack.childFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().single()
        // Restored into the recreated stack's container, not left off screen.
        assertSame(stack.view, results.view?.parent)
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
