/*
 * Cross-fades store detail header views against a toolbar as a scroll view moves. Each scroll
 * change maps the position to a progress over a band densityPixels wide: the search bar texts and
 * fab fade out while the toolbar and subtitleText fade in.
 */
package storelocator2

import android.content.Context
import android.view.View
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.view.ObservableScrollView
import app.ui.binding2.ToolbarScrollBinding

internal class StoreDetailScrollListener(context: Context, private val binding: ToolbarScrollBinding) : ObservableScrollView.ScrollViewListener {

    private val statusBarHeight = DimenUtils.getStatusBarHeight(context)
    private val densityPixels = DimenUtils.getDensityPixels(context, 24) // 24dp fade range
    /**
     * Lazy, so the search bar views are looked up on the first scroll change, not at construction.
     */
    private val views = lazy { collectViews() }

    init {
        // Visible but transparent, so onScrollChanged can fade it in through alpha alone.
        binding.subtitleText?.visibility = View.VISIBLE
        binding.subtitleText?.alpha = 0f
    }

    private fun collectViews(): List<View> = listOf(
        binding.searchBar.titleText,
        binding.searchBar.subtitleText,
        binding.searchBar.priceText,
        binding.fab
    )

    override fun onScrollEnd(scrollView: ObservableScrollView) {} // Not used

    override fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
        // With paddingTop 200, statusBarHeight 72 and densityPixels 72, y of 236 gives
        // effectiveScroll 36 and fadeProgress 0.5; y up to 200 gives progress 0 or below, y from
        // 272 gives 1 or above.
        val effectiveScroll = (scrollView.paddingTop - y) + statusBarHeight

        // Calculate fade progress (0.0 -> 1.0) across the 24dp range
        val fadeProgress = 1f - (effectiveScroll.toFloat() / densityPixels.toFloat())

        when {
            // Above fade range (fully visible)
            fadeProgress <= 0f -> {
                views.value.setAlphaForAll(1f)
                binding.toolbar?.alpha = 0f
                binding.subtitleText?.alpha = 0f
            }
            // Within fade range
            fadeProgress < 1f -> {
                views.value.setAlphaForAll(1f - fadeProgress)
                binding.toolbar?.alpha = fadeProgress
                binding.subtitleText?.alpha = fadeProgress
            }
            // Below fade range (fully hidden)
            else -> {
                views.value.setAlphaForAll(0f)
                binding.toolbar?.alpha = 1f
                binding.subtitleText?.alpha = 1f
            }
        }
    }
}
