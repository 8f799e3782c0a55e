/*
 * Custom FrameLayout that inflates the home offer section into itself and renders one OfferEntry.
 * bindHomeOffers switches between a no-data state, which shows the header and hides the
 * description, and an offer state. In the offer state, text and colours are set at once, and the
 * image is loaded with Glide after the next layout pass. Both paths end with the divider hidden;
 * setSpinnerVisible uses the divider as its loading indicator. setStandaloneMode toggles
 * description and title separately from binding.
 */
package com.norvabex.android.home.legacy

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.norvabex.android.R
import com.bumptech.glide.Glide
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.ui.binding2.ViewHomeOfferSectionBinding
import app.imagemapping.ProductEventHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model4.OfferEntry
import app.model4.OfferType

class HomeOfferView : FrameLayout {

  private val binding: ViewHomeOfferSectionBinding

  /**
   * Every constructor delegates to the three-argument one, with a null attribute set and a default
   * style of 0.
   */
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    // attachToRoot is true, so the inflated views become children of this FrameLayout.
    binding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_offer_section, this, true)
  }

  fun bindHomeOffers(homeOffersViewData: OfferEntry) {
    if (homeOffersViewData.type() == OfferType.NO_DATA_AVAILABLE) {
      ViewHelper.setVisibilityAnimated(binding.headerView.root, true)
      binding.descriptionText.visibility = GONE
      binding.descriptionText.setBackgroundColor(context.resources.getColor(R.color.home_offer_unavailable))
    } else {
      // Stops any animation still running on the header before it is set GONE directly.
      binding.headerView.root.animate().cancel()
      binding.descriptionText.visibility = VISIBLE
      binding.headerView.root.visibility = GONE
      binding.descriptionText.text = homeOffersViewData.getDescription()
      binding.titleText.text = homeOffersViewData.getSubtitle()
      binding.descriptionText.setBackgroundColor(context.resources.getColor(R.color.home_offer_available))
      binding.pointsView.visibility = VISIBLE

      // Wait for layout so the image view's measured size is known when computing the image size
      ViewHelper.onGlobalLayout(binding.icon, Runnable { bindOfferImage(this, homeOffersViewData) })
    }
    // Reached in both branches, so the divider is always hidden after a bind.
    setSpinnerVisible(false)
  }

  fun setSpinnerVisible(show: Boolean) {
    ViewHelper.setVisibilityAnimated(binding.divider, show)
  }

  fun setStandaloneMode(standalone: Boolean) {
    binding.descriptionText.visibility = if (standalone) VISIBLE else GONE
    binding.titleText.visibility = if (standalone) VISIBLE else GONE
  }

  /**
   * Skips loading when the context is not an Activity or the activity is destroyed, because Glide
   * refuses to start a load for a destroyed activity.
   */
  private fun bindOfferImage(view: HomeOfferView, offer: OfferEntry) {
    if (view.context !is Activity || (view.context as Activity).isDestroyed) {
      return
    }
    // An offer wins over an image. Only the offer branch recolours the description; with neither
    // present, nothing loads and the points view keeps its previous value.
    if (offer.getOffer() != null) {
      Glide.with(view.context as Activity)
        .load(
          offer
            .getOffer()!!
            .imageUrl
        )
        .transition(DrawableTransitionOptions.withCrossFade(view.context.resources.getInteger(R.integer.glide_image_crossfade_ms)))
          .into(binding.icon)
      binding.pointsView.setPoints(offer.getOffer()!!.offerRange)
      binding.descriptionText.setTextColor(ProductEventHelper.getTextColor(context, offer.getOffer()!!))
      binding.descriptionText.setBackgroundColor(ProductEventHelper.getBackgroundColor(context, offer.getOffer()!!))
    } else if (offer.getImage() != null) {
      Glide.with(view.context as Activity)
        .load(
          offer
            .getImage()!!
            .image
        )
        .transition(DrawableTransitionOptions.withCrossFade(view.context.resources.getInteger(R.integer.glide_image_crossfade_ms)))
          .into(binding.icon)
      binding.pointsView.setPoints(offer.getImage()!!.offerRange)
    }
  }
}
