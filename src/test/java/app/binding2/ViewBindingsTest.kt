package app.binding2

import android.view.View
import android.widget.ImageView
import app.model4.Incentive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A local incentive icon shows only when its label names a drawable, and its url becomes the
// content description; with no incentive the icon is hidden.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewBindingsTest {
    private fun local(label: String, url: String?) = object : Incentive {
        override fun getLabel() = label
        override fun getUrl() = url
        override fun type() = Incentive.IncentiveScope.LOCAL
    }

    @Test
    fun bindImageDataShowsKnownLocalDrawablesAndHidesTheRest() {
        val view = ImageView(RuntimeEnvironment.getApplication())

        ViewBindings.bindImageData(view, local("arrow_right", "Arrow"))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Arrow", view.contentDescription)

        ViewBindings.bindImageData(view, local("no_such_drawable", "Missing"))
        assertEquals(View.GONE, view.visibility)

        view.visibility = View.VISIBLE
        ViewBindings.bindImageData(view, null)
        assertEquals(View.GONE, view.visibility)
    }
}
