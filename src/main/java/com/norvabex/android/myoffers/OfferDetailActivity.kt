/*
 * Shows one `Offer` in a modal toolbar layout and hands card behaviour to `OfferCardController`
 * and favorite clicks to `FavoritesHelper`. `offerViewData` must be set from intent extras before
 * `onCreateWithSubscriptions` runs, because the controller is built from it there. Card text
 * appears only after the shared-element enter transition ends, or at once when state is restored.
 * Back first cancels the controller's animation, then lets normal back handling close the
 * activity.
 */
package com.norvabex.android.myoffers

import android.os.Bundle
import android.transition.Transition
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import app.di4.ResourceKey
import app.imagemapping.ActivityIntents
import com.dralanor.coffeeshop.util.adapter.TransitionListenerAdapter
import app.injection7.FavoritesHelper
import app.model4.Offer
import app.resources4.ResourceIdBlockB
import app.size.Dimension
import app.ui.binding2.ToolbarContentBinding
import com.norvabex.android.common.activity.ModalActivity
import reactive3.CompositeCancellable

class OfferDetailActivity : ModalActivity(), OfferCardController.OfferActionListener {

  private lateinit var binding: ToolbarContentBinding
  private lateinit var offerDetailViewController: OfferCardController
  /**
   * Public so the extra injector can assign it. Reading it before assignment throws
   * `UninitializedPropertyAccessException`.
   */
  lateinit var offerViewData: Offer
  private lateinit var favoritesHelper: FavoritesHelper

  override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
    super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
    binding = ToolbarContentBinding.inflate(layoutInflater)
    setModalContent(binding)
    setSupportActionBar(binding.toolbar)
    binding.toolbar.setShowLogo(false)
    binding.toolbar.setTitle(ResourceKey.MY_OFFERS_OFFER_CONDITIONS)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    offerDetailViewController = OfferCardController(binding, this, offerViewData, this, subscriptionManager)
    // These names drive shared-element matching; three views carry the same `"card"` name.
    binding.bodySection.productCard.transitionName = "card"
    binding.footerSection.card.transitionName = "card"
    binding.headerSection.card.transitionName = "card"
    binding.footerSection.image.transitionName = "image"
    favoritesHelper = FavoritesHelper(this, authManager)
    // Registers the helper with the auth manager so add-product results reach it.
    getAuthManager().setProductAddListener(favoritesHelper)
    // On first creation the text waits for the enter transition to finish. After recreation it is
    // shown at once instead.
    if (savedInstanceState == null) {
      window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
          offerDetailViewController.showTextIfPresent()
        }
      })
    }
    else {
      offerDetailViewController.showTextIfPresent()
    }
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            offerDetailViewController.cancelAnimation()
            // Disabling itself before re-dispatching keeps this callback from catching the same
            // press again. Without that, back would loop instead of closing.
            this.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
          }
        }
                                       )
  }

  override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
    // Returns true without adding items.
    return true
  }

  /**
   * Width and height are percentages read from integer resources.
   */
  override fun createModalConfiguration(): Dimension = Dimension(
      resources.getInteger(ResourceIdBlockB.modalWidthPercent),
      resources.getInteger(ResourceIdBlockB.modalHeightPercent),
      Dimension.Unit.PERCENT
                                                                )

  override fun onFavoriteClicked() {
    favoritesHelper.onFavoriteClicked(offerViewData)
  }

  override fun onDetailsClicked() {
    ActivityIntents.openOfferDetails(this@OfferDetailActivity, offerViewData)
  }
}
