/*
 * Shows product banners in a shared view, queuing each request and swapping content through a
 * fade. showBanner enqueues the item. When the buttons are already visible, the item is available
 * and no fade is running, it is shown at once; otherwise a 150 ms fade-out starts. The fade-out
 * end drains the queue, fades back in, and the fade-in end drains once more before clearing
 * isAnimating. Calls that arrive during a fade only enqueue and are picked up by those drains.
 */
package app.inspire2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model4.ProductInfo
import app.resources4.ResourceIdBlockA
import app.util2.StringUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import java.util.ArrayDeque
import java.util.Queue

class InspireBannerController(
    private val root: View,
    private val inspireBannerViewControllerListener: BannerListener
) {
    interface BannerListener {
        fun onDismissClicked()
    }

    /**
     * Views are looked up lazily on first use; the nullable ones may be absent from the layout and
     * are skipped when null.
     */
    private val loadingView: View by lazy { root.findViewById(ResourceIdBlockA.loadingView) }
    private val titleView: TextView by lazy { root.findViewById(ResourceIdBlockA.titleText) }
    private val subtitleView: TextView? by lazy { root.findViewById(ResourceIdBlockA.subtitleText) }
    private val detailView: TextView? by lazy { root.findViewById(ResourceIdBlockA.detailText) }
    private val buttonContainer: View by lazy { root.findViewById(ResourceIdBlockA.buttonContainer) }
    private val bodyText: TextView by lazy { root.findViewById(ResourceIdBlockA.bodyText) }
    private val footerText: TextView by lazy { root.findViewById(ResourceIdBlockA.footerText) }
    private val iconView: ImageView? by lazy { root.findViewById(ResourceIdBlockA.iconView) }
    private val contentView: View by lazy { root.findViewById(ResourceIdBlockA.contentView) }

    private val bannerQueue: Queue<ProductInfo?> = ArrayDeque()
    /**
     * True from the start of a fade-out until the fade-in ends.
     */
    private var isAnimating = false

    init {
        val closeButton: View = root.findViewById(ResourceIdBlockA.closeButton)
        closeButton.setOnClickListener { inspireBannerViewControllerListener.onDismissClicked() }
    }

    fun showBanner(inspireBannerViewData: ProductInfo?) {
        root.visibility = View.VISIBLE
        // Showing a banner always starts hiding the loading view.
        setLoadingVisible(false)
        bannerQueue.add(inspireBannerViewData)
        if (buttonContainer.visibility == View.VISIBLE &&
            inspireBannerViewData != null &&
            inspireBannerViewData.isAvailable &&
            !isAnimating
        ) {
            showNextBanner()
        } else if (!isAnimating) {
            // Set before the animation starts so later calls only queue their items.
            isAnimating = true
            contentView.animate()
                .alpha(0f)
                .setDuration(150)
                .withEndAction { onFadeOutEnd() }
        }
    }

    fun setLoadingVisible(show: Boolean) {
        ViewHelper.setVisibilityAnimated(loadingView, show)
    }

    private fun onFadeOutEnd() {
        // Each item overwrites the same views, so with three queued items the third is what ends
        // up shown.
        while (!bannerQueue.isEmpty()) {
            showNextBanner()
        }
        contentView.animate()
            .alpha(1f)
            .setDuration(150)
            .withEndAction { onFadeInEnd() }
    }

    private fun onFadeInEnd() {
        while (!bannerQueue.isEmpty()) {
            showNextBanner()
        }
        // Cleared only after the second drain, so the next call can start a new fade.
        isAnimating = false
    }

    /**
     * Takes one item from the head of the queue and writes it into the views.
     */
    private fun showNextBanner() {
        if (!bannerQueue.isEmpty()) {
            val product = bannerQueue.poll() ?: return
            var name: String? = product.description
            titleView.setText(name)
            val subtitle = subtitleView
            subtitle?.setText(product.description)
            val detail = detailView
            if (detail != null) {
                // With a brand, the detail view shows it, the title shows and the subtitle hides.
                // Without one, the detail and title hide and the subtitle shows. The title and
                // subtitle toggle only when both optional views exist.
                if (StringUtils.isNotEmpty(product.brand)) {
                    detail.visibility = View.VISIBLE
                    name = product.brand
                    detail.setText(name)
                    if (subtitle != null) {
                        titleView.visibility = View.VISIBLE
                        subtitle.visibility = View.GONE
                    }
                } else {
                    detail.visibility = View.GONE
                    if (subtitle != null) {
                        titleView.visibility = View.GONE
                        subtitle.visibility = View.VISIBLE
                    }
                }
            }
            val isAvailable = product.isAvailable
            // The icon shows only for an unavailable product, and the buttons only for an
            // available one.
            iconView?.visibility = if (isAvailable) View.GONE else View.VISIBLE
            buttonContainer.visibility = if (isAvailable) View.VISIBLE else hiddenVisibility
            // An unavailable product leaves body and footer text as the previous banner set them.
            if (isAvailable) {
                bodyText.setText(product.name)
                footerText.setText(product.imageUrl)
            }
        }
    }

    companion object {
        private const val hiddenVisibility = View.GONE
    }
}
