package app.ui3

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity

/**
 * Activates edge-to-edge mode with transparent system bars.
 * The content extends behind the status bar and navigation bar.
 */
fun AppCompatActivity.enableEdgeToEdge() {
    // Dark style keeps the bar icons light, so they stay readable over dark content behind the
    // transparent bars.
    enableEdgeToEdge(
        SystemBarStyle.dark(Color.TRANSPARENT),
        SystemBarStyle.dark(Color.TRANSPARENT)
    )
}

/**
 * Activates edge-to-edge mode with light system bar styles.
 * Below Android O the navigation bar gets a 70% black background.
 */
fun AppCompatActivity.enableEdgeToEdgeDialog() {
    enableEdgeToEdge(
        SystemBarStyle.light(Color.WHITE, Color.WHITE),
        SystemBarStyle.light(Color.WHITE, Color.WHITE)
    )
    
    // Dark navigation bar icons need O or later, so older versions get a translucent black bar
    // instead of a white one. The alpha is 255 * 0.7 = 178.5, truncated to 178.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        @Suppress("DEPRECATION")
        getWindow().setNavigationBarColor(ColorUtils.setAlphaComponent(Color.BLACK, (255 * 0.7).toInt()))
    }
}

fun FragmentActivity.enableEdgeToEdgeFragment() {
    enableEdgeToEdge(
        SystemBarStyle.light(Color.WHITE, Color.WHITE),
        SystemBarStyle.light(Color.WHITE, Color.WHITE)
    )

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        @Suppress("DEPRECATION")
        getWindow().setNavigationBarColor(ColorUtils.setAlphaComponent(Color.BLACK, (255 * 0.7).toInt()))
    }
}


/**
 * Applies padding to a View to avoid overlapping with the status bar.
 */
fun View.applyStatusBarPadding() {
    // This replaces any earlier insets listener and overwrites all four paddings, not only the
    // top. Returning CONSUMED stops child views from getting the insets.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(
            0,
            insets.top,
            0,
            0
        )
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * Applies status bar padding:
 * * The top of [appBarLayout] (if appBarLayout != null)
 * * The top of this View (if appBarLayout == null)
 * * The bottom of this View by the status bar insets' bottom (always)
 */
fun View.applyAppBarPadding(appBarLayout: View?) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

        appBarLayout?.setPadding(
            0,
            statusInsets.top,
            0,
            0
        )

        // The bottom padding comes from the status bar insets, not the navigation bar.
        view.setPadding(
            0,
            if(appBarLayout == null) statusInsets.top else 0,
            0,
            statusInsets.bottom
        )
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * Applies both status bar and navigation bar padding to a View.
 * If [appBarLayout] is provided, it is padded for the status bar,
 * and the content View is padded only for the navigation bar.
 */
fun View.applySystemBarPadding(appBarLayout: View? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        // systemBars includes the navigation bar, so a 48px bar with a 0 status bottom gives 48px.
        // Left and right insets are never applied.
        val bottomInset = maxOf(systemInsets.bottom, statusInsets.bottom)
        
        appBarLayout?.setPadding(
            0,
            statusInsets.top,
            0,
            0
        )

        view.setPadding(
            0,
            if(appBarLayout == null) statusInsets.top else 0,
            0,
            bottomInset
        )
        WindowInsetsCompat.CONSUMED
    }
}
