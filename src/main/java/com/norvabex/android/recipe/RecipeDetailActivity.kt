/*
 * Implements the pager hooks of BaseRecipeDetailActivity with a ViewPager2. setUpPager builds one
 * page-change callback, keeps up to spanCount pages offscreen, attaches the shared adapter and
 * registers the callback; the other hooks read or move the pager's current item. Each selection,
 * whether from a swipe or from onPageChangeRequested, tracks the product, may start a next-page
 * load, retitles the toolbar and activates that page's holder.
 */
package com.norvabex.android.recipe

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.model4.ProductScreen
import app.resources4.ResourceIds

class RecipeDetailActivity : BaseRecipeDetailActivity() {

    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun setUpPager() {
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            // Captured once when setUpPager runs in onCreate. onPageSelected restores them only on
            // the page the screen opened on and clears them elsewhere, so shared-element animation
            // is tied to that starting product.
            private val reenterTransition = window.sharedElementReenterTransition
            private val returnTransition = window.sharedElementReturnTransition
            private val exitTransition = window.sharedElementExitTransition
            private val enterTransition = window.sharedElementEnterTransition

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Keeps the retained current page updated while scrolling, which
                // restoreSelectedPage and selectPage use after recreation.
                viewModel.currentPage = position
            }

            override fun onPageSelected(newPosition: Int) {
                window.setSharedElementReturnTransition(if (newPosition == selectedIndex) returnTransition else null)
                window.setSharedElementReenterTransition(if (newPosition == selectedIndex) reenterTransition else null)
                window.setSharedElementEnterTransition(if (newPosition == selectedIndex) enterTransition else null)
                window.setSharedElementExitTransition(if (newPosition == selectedIndex) exitTransition else null)
                window.setSharedElementsUseOverlay(newPosition == selectedIndex)

                val product = recipeDetailAdapter.getProductAt(newPosition)

                product?.let {
                    navigationRouter.trackProductScreenEvent(ProductScreen.RECIPE_DETAIL, product.id)
                }

                loadNextPageIfNeeded(newPosition)
                updateTitle(newPosition)

                recipeDetailAdapter.activateHolderAt(newPosition)
            }
        }
        val pager = binding.viewPager
        pager.setOffscreenPageLimit(spanCount)
        pager.setAdapter(recipeDetailAdapter)
        pager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun getCurrentPosition(): Int = binding.viewPager.getCurrentItem()

    override fun getLayoutResId(): Int = ResourceIds.recipeDetailLayout

    override fun getPagerView(): View = binding.viewPager

    override fun onPageChangeRequested(newPosition: Int, oldPosition: Int) {
        // Calls the selection callback directly, without waiting for the pager to report a change.
        onPageChangeCallback.onPageSelected(newPosition)
    }

    override fun scrollToPage(index: Int, smoothScroll: Boolean) {
        binding.viewPager.setCurrentItem(index, smoothScroll)
    }
}
