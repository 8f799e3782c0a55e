package com.norvabex.android.storelocator

import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.LocationProvider
import app.resources4.AppScope
import backend.Backend
import backend.Stores
import backend.config
import backend.stores
import com.google.android.gms.location.LocationResult
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp
import java.time.Duration

/** Job 13: the store locator lists the stores the server holds once the device has a location. */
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
                stores().apply { add(Stores.Store("23001", "Atwater", 45.48, -73.58)); add(Stores.Store("23002", "Laurier", 45.52, -73.59)) }
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @Test
    fun listsTheServersStores() {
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
    }

    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
}
