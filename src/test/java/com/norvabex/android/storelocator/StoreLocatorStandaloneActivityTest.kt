package com.norvabex.android.storelocator

import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.LocationProvider
import app.di4.ResourceKey
import app.navigation2.MainSection
import app.resources4.AppScope
import backend.Backend
import backend.Stores
import backend.config
import backend.stores
import com.google.android.gms.location.LocationResult
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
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
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId

/**
 * The store locator lists the stores the server holds once the device has a location, each
 * with whether it is open and today's hours; a selected store shows its hours of the week, and in the main screen
 * Back closes it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class StoreLocatorStandaloneActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                config()
                // Atwater opens all day, so that it shows open whatever the time of the run.
                stores().apply {
                    add(Stores.Store("23001", "Atwater", 45.48, -73.58, hours = List(7) { Stores.Hours("00:00", "23:59") }))
                    add(Stores.Store("23002", "Laurier", 45.52, -73.59))
                }
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun listsTheServersStores() {
        // A run in Atwater's last minutes of the day waits for the next day.
        val now = LocalTime.now(ZoneId.of("America/Montreal"))
        if (now.isAfter(LocalTime.of(23, 58))) Thread.sleep(Duration.between(now, LocalTime.MAX).toMillis() + 1000)
        val intent = Henson.with(RuntimeEnvironment.getApplication()).storeLocatorStandalone().build()
        val activity = Robolectric.buildActivity(StoreLocatorStandaloneActivity::class.java, intent).setup().get()
        // The device's first fix, as the fused location client hands it over.
        val fix = Location("fused").apply { latitude = 45.50; longitude = -73.57 }
        AppScope.get().get(LocationProvider::class.java).onLocationResult(LocationResult.create(listOf(fix)))
        var list: RecyclerView? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list = find(activity.window.decorView)
            if ((list?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }
        val adapter = list!!.adapter!!
        val names = (0 until adapter.itemCount).map { position ->
            val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(row, position)
            texts(row.itemView)
        }
        assertEquals(2, names.size)
        assertEquals(listOf(true, true), listOf("Atwater", "Laurier").map { name -> names.any { name in it } })
        val translator = StringResolver.getTranslator()
        val atwater = names.single { "Atwater" in it }
        assertTrue(atwater.toString(), translator.translate(ResourceKey.HOME_STORE_OPEN_TEXT, "23:59") in atwater)
        assertTrue(atwater.toString(), atwater.any { it.endsWith(" 00:00 - 23:59") })

        // The store's row opens its sheet, with one row of hours a day.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Atwater" in texts(it) }
        row.performClick()
        val hours = translator.translate(ResourceKey.STORE_LOCATOR_HOURS, "00:00", "23:59")
        idleUntil { texts(activity.window.decorView).count { it == hours } == 7 }
        assertEquals(7, texts(activity.window.decorView).count { it == hours })

        // In the main screen's Stores section, Back closes an open store's sheet, back to the list; only the next
        // Back, at the section's first screen, leaves the app.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        main.createTracker().onTransactionCommitted(MainSection.SECTION_STORE_LOCATOR)
        idleUntil { shown(main.window.decorView).any { it.text.toString() == "Atwater" } }
        generateSequence<View>(shown(main.window.decorView).first { it.text.toString() == "Atwater" }) { it.parent as? View }
            .first { it.parent is RecyclerView }.performClick()
        idleUntil { shown(main.window.decorView).count { it.text.toString() == hours } == 7 }
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        idleUntil { shown(main.window.decorView).none { it.text.toString() == hours } }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A press on the top store row reaches it once the header row has scrolled off.
        val touchList = StoreTouchThroughPaddingRecyclerView(activity)
        touchList.layoutManager = LinearLayoutManager(touchList.context)
        // Row 0 is the header, the rest are stores, each 100 px high.
        touchList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 20
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(1080, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        touchList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        touchList.layout(0, 0, 1080, 500)
        // Scrolled past the header, the list lets through only what is above the first store.
        touchList.scrollBy(0, 150)
        touchList.setChildToIgnoreTouches(1)

        // The first store now spans -50 to 50: a press at 20 is on it.
        assertTrue(touchList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0)))
    }

    private fun shown(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        else -> (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList()
    }

    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
}
