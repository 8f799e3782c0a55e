/*
 * Variant of StoreMapController whose list rises into place from one full root-view height below,
 * and which never scrolls the list by itself. Because getScrollPosition returns 0, the vertical
 * map padding the base class derives from it is also zero.
 */
package storelocator2

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.FragmentManager
import app.ui.binding2.ViewStoreLocatorBinding

internal class AnimatedStoreMapController : StoreMapController {
    constructor(binding: ViewStoreLocatorBinding,
                listener: MapListener,
                fragmentManager: FragmentManager,
                toolbar: View?) : super(binding, listener, fragmentManager, toolbar)

    override fun showList() {
        binding.mRecycler.visibility = View.VISIBLE
        // Starting one measured root height down puts the list fully below the view before it
        // animates back to zero.
        binding.mRecycler.translationY = binding.root.measuredHeight.toFloat()
        binding.mRecycler.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }

    override fun scrollToSelectedPosition() {
        // Do nothing
    }

    override fun getScrollPosition(): Int {
        return 0
    }
}
